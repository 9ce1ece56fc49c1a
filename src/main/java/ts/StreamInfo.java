// media3 TsPayloadReader.EsInfo: an elementary stream's descriptor bytes.
package ts;

public final class StreamInfo {
    public final byte[] descriptorBytes;

    public StreamInfo(byte[] descriptorBytes) {
        this.descriptorBytes = descriptorBytes;
    }
}
