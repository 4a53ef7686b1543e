/*
 * The answer of the channel check: inBlackList with the result, or onFail with a code and message.
 */
package com.vallavan.lib.leto.listener;

public interface IBlackListListener {
    void inBlackList(boolean inBlackList);

    void onFail(String code, String msg);
}
