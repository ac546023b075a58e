package support;

/** Base of the transcoders that app.util.AppUtils.createTranscoder picks by data type. */
public abstract class DateUtils {
}
