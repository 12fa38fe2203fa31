/*
 * An immutable value for one store subscription. PremiumDialog shows formattedPrice on its rows
 * and button, and details.getName() as the row title. The ProductDetails and offerToken are kept
 * alongside the price micros and currency code.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;

/** A subscription the store offers: its id, the price of its base offer and that offer's token. */
public final class ProductInfo {
    public final String productId;
    public final String formattedPrice;
    public final long priceMicros;
    public final String currencyCode;
    public final ProductDetails details;
    public final String offerToken;

    public ProductInfo(String productId, String formattedPrice, long priceMicros, String currencyCode,
            ProductDetails details, String offerToken) {
        this.productId = productId;
        this.formattedPrice = formattedPrice;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
        this.details = details;
        this.offerToken = offerToken;
    }
}
