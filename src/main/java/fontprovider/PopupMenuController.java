// androidx.core FontsContractCompat.FontInfo: one font a font provider returned (its Uri and result code, 0 = OK).
package fontprovider;

import android.net.Uri;

public final class PopupMenuController {
    public final Uri source;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public PopupMenuController(Uri source, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.source = source;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
