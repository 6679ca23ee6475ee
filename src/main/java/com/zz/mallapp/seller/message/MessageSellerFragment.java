package com.zz.mallapp.seller.message;

import com.zz.mallapp.user.message.MessageFragment;

/**
 * The seller's message tab: the buyer's, with the sellers' notices.
 */
public class MessageSellerFragment extends MessageFragment {

    public MessageSellerFragment() {
        type = "2";
    }
}
