package unnamed;

import java.util.List;

/**
 * The answer to a server bid: the token to load the ad with, and per item the prices with their
 * win and loss notice addresses.
 */
public class BidResponse {
    public String bidToken;
    public String errorCode;
    public List<BidItem> bidItems;

    public static class BidItem {
        public List<BidPrice> prices;

        public static class BidPrice {
            public String price;
            public String winUrl;
            public String lossUrl;
        }
    }
}
