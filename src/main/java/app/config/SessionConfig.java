package app.config;

/** Settings a SessionState is built with. */
public interface SessionConfig {
}
