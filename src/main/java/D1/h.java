/*
 * An immutable Runnable that carries an int kind, a target object and a value, all final and fixed
 * by the constructor, so they can be posted to another thread together.
 */
package D1;

/**
 * Posted on the main thread; kind 4 carries the connector's product prices (target is the billing
 * helper, value the prices by product id). No listener is registered with the connector in this
 * app, so there is no one to tell.
 */
public final class h implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public h(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
