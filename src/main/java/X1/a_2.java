package X1;

/** A library name paired with its version. */
public final class a_2 {
    public final String a;
    public final String b;

    public a_2(String name, String version) {
        this.a = name;
        this.b = version;
    }
}
