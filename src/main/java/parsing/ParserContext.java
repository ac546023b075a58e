package parsing;

/** Scope of a recursive parse. */
public interface ParserContext {
}
