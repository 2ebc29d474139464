// Stand-in for the Google Mobile Ads reward item: an amount of a reward type.
package com.google.android.gms.ads.rewarded;

/**
 * Has no getAmount or getType, which the real RewardItem has.
 */
public class RewardItem {
    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
