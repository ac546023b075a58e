package drawable;

/** The transcoder for every data type but 1 (AppUtils.createTranscoder). */
public class PrimaryTranscoder extends support.DateUtils {
}
