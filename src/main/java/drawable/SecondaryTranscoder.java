package drawable;

/** The transcoder for data type 1 (AppUtils.createTranscoder). */
public class SecondaryTranscoder extends support.DateUtils {
}
