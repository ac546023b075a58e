/*
 * An immutable value filled once by its constructor. price and billingCycleCount are boxed, so
 * they can be null. formattedPrice is the display text, while price is the number behind it.
 */
package app.billing;

/**
 * A product's price as shown to the user. One-time products have no billing period or cycle
 * count, and recurrence mode 3 (non-recurring).
 */
public final class ProductInfo {
    public final String title;
    public final String name;
    public final String formattedPrice;
    public final Double price;
    public final String currencyCode;
    public final Integer billingCycleCount;
    public final String billingPeriod;
    /**
     * A plain int, so it always holds a value even where the boxed fields are null.
     */
    public final int recurrenceMode;

    public ProductInfo(String title, String name, String formattedPrice, Double price, String currencyCode,
                       Integer billingCycleCount, String billingPeriod, int recurrenceMode) {
        this.title = title;
        this.name = name;
        this.formattedPrice = formattedPrice;
        this.price = price;
        this.currencyCode = currencyCode;
        this.billingCycleCount = billingCycleCount;
        this.billingPeriod = billingPeriod;
        this.recurrenceMode = recurrenceMode;
    }
}
