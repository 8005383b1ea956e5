/*
 * Holds four nullable details of a player error: exception class, HTTP code, mirrors tried and
 * audio codec. It compares, hashes and prints by those four fields.
 */
package unnamed;

public final class PlayerErrorDetail {
    public final String audioCodec;
    public final String exceptionClass;
    public final Integer httpCode;
    public final Integer mirrorsTried;

    public PlayerErrorDetail(int mask, Integer httpCode, Integer mirrorsTried, String exceptionClass, String audioCodec) {
        // set bits in mask mark arguments left at their default (null)
        String exceptionClassOrNull = (mask & 1) != 0 ? null : exceptionClass;
        Integer httpCodeOrNull = (mask & 2) != 0 ? null : httpCode;
        String audioCodecOrNull = (mask & 0x10) != 0 ? null : audioCodec;
        this.exceptionClass = exceptionClassOrNull;
        this.httpCode = httpCodeOrNull;
        this.mirrorsTried = mirrorsTried;
        this.audioCodec = audioCodecOrNull;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerErrorDetail)) {
            return false;
        }
        PlayerErrorDetail playerErrorDetail = (PlayerErrorDetail) obj;
        return wo1.m(this.exceptionClass, playerErrorDetail.exceptionClass) && wo1.m(this.httpCode, playerErrorDetail.httpCode) && wo1.m(this.mirrorsTried, playerErrorDetail.mirrorsTried) && wo1.m(this.audioCodec, playerErrorDetail.audioCodec);
    }

    public final int hashCode() {
        String exceptionClass = this.exceptionClass;
        int hash = (exceptionClass == null ? 0 : exceptionClass.hashCode()) * 31;
        Integer httpCode = this.httpCode;
        // Multiplying by 961 (31 × 31) hashes as if a field that is always null sat between
        // httpCode and mirrorsTried, matching the format=null that toString prints.
        int hashWithCode = (hash + (httpCode == null ? 0 : httpCode.hashCode())) * 961;
        Integer mirrorsTried = this.mirrorsTried;
        int hashWithMirrors = (hashWithCode + (mirrorsTried == null ? 0 : mirrorsTried.hashCode())) * 31;
        String audioCodec = this.audioCodec;
        return hashWithMirrors + (audioCodec != null ? audioCodec.hashCode() : 0);
    }

    public final String toString() {
        return "PlayerErrorDetail(exceptionClass=" + this.exceptionClass + ", httpCode=" + this.httpCode + ", format=null, mirrorsTried=" + this.mirrorsTried + ", audioCodec=" + this.audioCodec + ")";
    }
}
