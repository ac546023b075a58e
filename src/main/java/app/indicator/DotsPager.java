package app.indicator;

/** A pager whose pages a dots indicator shows. */
public interface DotsPager {
}
