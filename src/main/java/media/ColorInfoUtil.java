// media3 ColorInfo's ISO/IEC 23001-8 mappings: colour primaries and transfer characteristics to C constants (-1 when unmapped).
package media;

public final class ColorInfoUtil {
    private ColorInfoUtil() {
    }

    /** 1, 6, 7 give SDR (3); 13 sRGB (2); 16 ST 2084 (6); 18 HLG (7). */
    public static int toColorTransfer(int transferCharacteristics) {
        switch (transferCharacteristics) {
            case 1:
            case 6:
            case 7:
                return 3;
            case 13:
                return 2;
            case 16:
                return 6;
            case 18:
                return 7;
            default:
                return -1;
        }
    }

    /** 1 gives BT.709 (1); 4 to 7 BT.601 (2); 9 BT.2020 (6). */
    public static int toColorSpace(int colorPrimaries) {
        switch (colorPrimaries) {
            case 1:
                return 1;
            case 4:
            case 5:
            case 6:
            case 7:
                return 2;
            case 9:
                return 6;
            default:
                return -1;
        }
    }
}
