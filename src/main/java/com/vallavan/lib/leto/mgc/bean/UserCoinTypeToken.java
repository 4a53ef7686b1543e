package com.vallavan.lib.leto.mgc.bean;

import com.google.gson.reflect.TypeToken;

/**
 * Gson's runtime type of GetUserCoinResultBean.
 */
class UserCoinTypeToken extends TypeToken<GetUserCoinResultBean> {
}
