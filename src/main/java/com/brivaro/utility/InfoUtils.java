/*
 * Cleans up game role and order data, swapping in fixed defaults for values that are missing, the
 * literal text "null", or numbers that are not positive. Goods ids are remapped through AppConfig:
 * the trimmed id is Base64 encoded to form a lookup key, and the stored value is Base64 decoded. A
 * unit price is derived from amount and count, rounded to cents and never below 1.00. Every method
 * is static and stateless; the only outside state read is the AppConfig singleton.
 */
package com.brivaro.utility;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.brivaro.entity.GameRoleInfo;
import com.brivaro.entity.OrderInfo;

import java.math.BigDecimal;

/**
 * 一些信息的校验封装
 */
public final class InfoUtils {

    /**
     * 默认服务器ID
     */
    private static final String DEFAULT_SERVER_ID = "9999";

    /**
     * 无效的渠道计费点
     */
    private static final String DEFAULT_ORDER_ID = "0";

    /**
     * 未定义
     */
    private static final String DEFAULT_UNDEFINED = "undefine";

    /**
     * 默认角色UID
     */
    private static final String DEFAULT_ROLE_ID = "1";

    /**
     * 默认VIP等级
     */
    private static final String DEFAULT_VIP_LEVEL = "0";

    /**
     * 默认游戏等级
     */
    private static final String DEFAULT_ROLE_LEVEL = "0";

    /**
     * 默认游戏余额
     */
    private static final String DEFAULT_GAME_BALANCE = "0";

    /**
     * 最小支付价格
     */
    private static final double MIN_PRICE = 1.00d;

    /**
     * Tag used by the two error logs that fire when normalizeOrderInfo or normalizeRoleInfo
     * receives null.
     */
    private static final String LOG_TAG = "BaseLib.PUs";

    /**
     * 校正订单信息
     *
     * @param orderInfo 订单信息
     */
    private static void normalizeOrderInfo(OrderInfo orderInfo) {
        // A null order is only logged; no exception is thrown.
        if (orderInfo != null) {
            // getGoodsID() must not return null here, because trim() is called on it directly.
            String cpGoodsId = orderInfo.getGoodsID().trim();
            // The key is the Base64 form (NO_WRAP, so no line breaks) of the id's default-charset
            // bytes, so config keys and values are both stored encoded.
            String enCpGoodsId = Base64.encodeToString(cpGoodsId.getBytes(), Base64.NO_WRAP);
            String enChannelGoodsId = AppConfig.getInstance().getConfigValue(enCpGoodsId);
            String channelGoodsId = new String(Base64.decode(enChannelGoodsId, Base64.NO_WRAP));
            // An empty decoded value, or the invalid marker "0", keeps the caller's trimmed id.
            // For example, a lookup that decodes to "0" leaves the id unchanged.
            channelGoodsId = TextUtils.isEmpty(channelGoodsId) || DEFAULT_ORDER_ID.equalsIgnoreCase(channelGoodsId)
                    ? cpGoodsId : channelGoodsId;//支付计费点转换

            orderInfo.setGoodsID(channelGoodsId);//计费点

            String goodsDesc = orderInfo.getGoodsDesc();
            // Only the fallback text gets the count as a prefix, and only when the count is not 1.
            // Count 3 with name "Gem" gives "3Gem", count 1 gives "Gem", and count 0 gives "0Gem".
            String defaultDesc = (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
            // A null or empty value, or the text "null" in any letter case, counts as missing.
            goodsDesc = (goodsDesc == null || goodsDesc.equalsIgnoreCase("null") ||
                    TextUtils.isEmpty(goodsDesc)) ? defaultDesc : goodsDesc;

            orderInfo.setGoodsDesc(goodsDesc);//商品描述

            double amount = orderInfo.getAmount();
            int count = orderInfo.getCount();
            // Unit price is amount/count rounded half-up to two decimals: 10.0/3 gives 3.33 and
            // 6.0/4 gives 1.50. A non-positive amount or count skips the division and avoids
            // dividing by zero.
            double price = (amount <= 0 || count <= 0) ? MIN_PRICE : new BigDecimal(amount / count).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // This floor can make price × count exceed the amount. For example, amount 2.0 with
            // count 4 gives 0.50, which is raised to 1.00.
            price = price < MIN_PRICE ? MIN_PRICE : price;
            orderInfo.setPrice(price);//商品单价
        } else {
            Log.e(LOG_TAG, "=>checkOrderInfo, roleInfo null error");
        }
    }

    /**
     * 校正角色信息
     *
     * @param gameRoleInfo 角色信息
     */
    public static void normalizeRoleInfo(GameRoleInfo gameRoleInfo) {
        // Each field is corrected in place through its setter. The fields do not depend on each
        // other, so the order of the steps does not matter.
        if (gameRoleInfo != null) {
            // Server ids that do not parse as a positive int are replaced as well, not only blank
            // ones.
            gameRoleInfo.setServerID(checkServerId(gameRoleInfo.getServerID()));//游戏服务器ID
            String serverName = gameRoleInfo.getServerName();
            gameRoleInfo.setServerName((serverName == null || serverName.equalsIgnoreCase("null")
                    || TextUtils.isEmpty(serverName)) ? DEFAULT_UNDEFINED : serverName);//游戏服务器名称

            String gameRoleName = gameRoleInfo.getGameRoleName();
            gameRoleInfo.setGameRoleName((gameRoleName == null || gameRoleName.equalsIgnoreCase("null")
                    || TextUtils.isEmpty(gameRoleName)) ? DEFAULT_UNDEFINED : gameRoleName);//游戏角色名称

            String gameRoleID = gameRoleInfo.getGameRoleID();
            gameRoleInfo.setGameRoleID((gameRoleID == null || gameRoleID.equalsIgnoreCase("null")
                    || TextUtils.isEmpty(gameRoleID)) ? DEFAULT_ROLE_ID : gameRoleID);//游戏角色ID

            // The balance gets the same numeric check as the server id, falling back to "0".
            gameRoleInfo.setGameBalance(checkGameBalance(gameRoleInfo.getGameBalance()));//游戏币余额

            String vipLevel = gameRoleInfo.getVipLevel();
            gameRoleInfo.setVipLevel((vipLevel == null || vipLevel.equalsIgnoreCase("null") ||
                    TextUtils.isEmpty(vipLevel)) ? DEFAULT_VIP_LEVEL : vipLevel);//VIP等级

            String gameRoleLevel = gameRoleInfo.getGameRoleLevel(); //游戏角色等级
            gameRoleInfo.setGameUserLevel((gameRoleLevel == null || gameRoleLevel.equalsIgnoreCase("null") ||
                    TextUtils.isEmpty(gameRoleLevel)) ? DEFAULT_ROLE_LEVEL : gameRoleLevel);//校正游戏角色等级
        } else {
            // A null role is only logged and the call returns normally.
            Log.e(LOG_TAG, "=>checkRoleInfo, roleInfo null error");
        }
    }

    /**
     * 渠道计费点（计费通道）信息
     *
     * @param cpGoodsId CP计费点（计费通道）
     * @return 渠道计费点（计费通道） id
     */
    private static String mapGoodsId(String cpGoodsId) {
        // Does the same Base64 round trip through AppConfig as normalizeOrderInfo, but returns the
        // result instead of storing it. The argument must be non-null because of trim().
        String goodsId = cpGoodsId.trim();
        String enCpGoodsId = Base64.encodeToString(goodsId.getBytes(), Base64.NO_WRAP);//Base64编码计费点
        String enChannelGoodsId = AppConfig.getInstance().getConfigValue(enCpGoodsId);//取出用计费点key转换后的value
        String channelGoodsId = new String(Base64.decode(enChannelGoodsId, Base64.NO_WRAP));//转换真实计费点
        // Falls back to the trimmed id, not the raw argument, so surrounding spaces are dropped
        // either way.
        channelGoodsId = TextUtils.isEmpty(channelGoodsId) || DEFAULT_ORDER_ID.equalsIgnoreCase(channelGoodsId) ?
                goodsId : channelGoodsId;

        return channelGoodsId;
    }

    /**
     * 校正订单信息
     *
     * @param orderInfo 订单信息
     * @return 商品描述
     */
    private static String buildGoodsDesc(OrderInfo orderInfo) {
        // orderInfo must be non-null. The count prefix works as in normalizeOrderInfo, so count 2
        // with name "Coin" gives "2Coin".
        String goodsDesc = orderInfo.getGoodsDesc();
        String defaultDesc = (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();

        return (goodsDesc == null || goodsDesc.equalsIgnoreCase("null") ||
                TextUtils.isEmpty(goodsDesc)) ? defaultDesc : goodsDesc;
    }

    /**
     * 计算商品单价（支付单价），不低于最小支付价格
     *
     * @param amount 总金额
     * @param count  数量（个数）
     * @return 支付单价
     */
    private static double calculatePrice(double amount, int count) {
        // The guard checks both inputs before dividing. Amount 0 or count −1 goes straight to
        // MIN_PRICE.
        double price = (amount <= 0 || count <= 0) ? MIN_PRICE : new BigDecimal(amount / count).setScale
                (2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // Raises small results to the minimum: amount 0.5 with count 1 gives 0.50, which is
        // returned as 1.00.
        return price < MIN_PRICE ? MIN_PRICE : price;
    }

    /**
     * 校正服务器ID
     *
     * @param serverId 游戏服务器ID
     * @return 校正后的服务器ID
     */
    private static String checkServerId(String serverId) {
        // Stays 0 whenever parsing fails, so an unparsable id falls into the intServerId <= 0
        // branch below.
        int intServerId = 0;
        try {
            // Throws on null, on non-numeric text, on decimals, on surrounding spaces and on
            // values beyond int range. All of these are caught, so "abc", "12.5" and " 12" all end
            // up as "9999".
            intServerId = Integer.parseInt(serverId);
        } catch (Exception ignored) {
        }

        // Only a positive int string passes through unchanged: "12" stays "12", while "0" and "-3"
        // become "9999".
        return (serverId == null || serverId.equalsIgnoreCase("null") || TextUtils.isEmpty(serverId)
                || (intServerId <= 0)) ? DEFAULT_SERVER_ID : serverId;
    }

    /**
     * 校正服务器名称
     *
     * @param serverName 游戏服务器名称
     * @return 校正后的服务器名称
     */
    private static String checkServerName(String serverName) {
        // Any non-blank name passes through as is, including one made only of spaces, because
        // TextUtils.isEmpty checks length only.
        return (serverName == null || serverName.equalsIgnoreCase("null") ||
                TextUtils.isEmpty(serverName)) ? DEFAULT_UNDEFINED : serverName;
    }

    /**
     * 校正角色的名字
     *
     * @param roleName 角色名字
     * @return 校正后的角色名字
     */
    private static String checkRoleName(String roleName) {
        // Uses the same blank or "null" test as the other string fields, with "undefine" as the
        // fallback.
        return (roleName == null || roleName.equalsIgnoreCase("null") || TextUtils.isEmpty(roleName)) ?
                DEFAULT_UNDEFINED : roleName;
    }

    /**
     * 校正角色的ID
     *
     * @param roleId 角色ID
     * @return 校正后的角色ID
     */
    private static String checkRoleId(String roleId) {
        // Any non-blank id is kept, even non-numeric text, unlike checkServerId.
        return (roleId == null || roleId.equalsIgnoreCase("null") || TextUtils.isEmpty(roleId)) ?
                DEFAULT_ROLE_ID : roleId;
    }

    /**
     * 校正游戏余额
     *
     * @param roleBalance 角色余额
     * @return 校正后角色余额
     */
    private static String checkGameBalance(String roleBalance) {
        // Defaults to 0 so that a failed parse is treated like a non-positive balance.
        int intBalance = 0;
        try {
            intBalance = Integer.parseInt(roleBalance);
        } catch (Exception ignored) {
        }

        // "150" is kept, while "0", "-5", "12.5" and "3000000000" (beyond int range) all become
        // "0".
        return (roleBalance == null || roleBalance.equalsIgnoreCase("null") || TextUtils.isEmpty(roleBalance)
                || intBalance <= 0) ? DEFAULT_GAME_BALANCE : roleBalance;
    }

    /**
     * 校正VIP等级
     *
     * @param vipLevel 角色VIP等级
     * @return 校正后的VIP等级
     */
    private static String checkVipLevel(String vipLevel) {
        // Only blank or "null" values are replaced; the level is not checked as a number.
        return (vipLevel == null || vipLevel.equalsIgnoreCase("null") || TextUtils.isEmpty(vipLevel)) ?
                DEFAULT_VIP_LEVEL : vipLevel;
    }

    /**
     * 校正角色等级
     *
     * @param roleLevel 角色等级
     * @return 校正后的角色等级
     */
    private static String checkRoleLevel(String roleLevel) {
        // Same rule as checkVipLevel, with "0" as the fallback.
        return (roleLevel == null || roleLevel.equalsIgnoreCase("null") || TextUtils.isEmpty(roleLevel)) ?
                DEFAULT_ROLE_LEVEL : roleLevel;
    }

    /**
     * 产生固定标识符
     *
     * @return 16位小写标识符
     */
    public static String buildIdentifier() {
        // Takes no input, so the result is identical on every call.
        String baseLib, deviceId, undefined;
        baseLib = "BaseLib";
        deviceId = "device_id";
        undefined = "undefine";

        int nine = Integer.parseInt("10") - Integer.parseInt("1");
        int one = Integer.parseInt("1");

        StringBuilder sb = new StringBuilder();
        // Joins decimal digits computed from the ints above with single characters cut from the
        // three fixed literals. Each substring(i, i+1) call picks exactly one character.
        sb.append(String.valueOf(nine)).append(undefined.substring(2, 3))
                .append(String.valueOf(one * 3)).append(String.valueOf(one * 2))
                .append(undefined.substring(7, 8)).append(String.valueOf(one * 18))
                .append(undefined.substring(7, 8)).append(baseLib.substring(1, 2))
                .append(String.valueOf(one * 78)).append(deviceId.substring(4, 5))
                .append(undefined.substring(4, 5)).append(String.valueOf(one * 2))
                .append(undefined.substring(7, 8)).append(String.valueOf(one * 5));

        return sb.toString();
    }

    /**
     * 返回游戏方产品代码
     *
     * @param productCode 渠道方产品代码
     * @return 产品代码
     */
    private static String resolveProductCode(String productCode) {
        // The AppConfig product code wins only when it is non-empty and the channel type is
        // non-zero; otherwise the argument is returned.
        return !TextUtils.isEmpty(AppConfig.getInstance().getProductCode()) && AppConfig.getInstance().getChannelType
                () != 0 ? AppConfig.getInstance().getProductCode() : productCode;
    }

    /**
     * 返回游戏方产品Key
     *
     * @param productKey 渠道方产品Key
     * @return 产品Key
     */
    private static String resolveProductKey(String productKey) {
        // Same rule as resolveProductCode, applied to the product key.
        return !TextUtils.isEmpty(AppConfig.getInstance().getProductKey()) && AppConfig.getInstance()
                .getChannelType() != 0 ? AppConfig.getInstance().getProductKey() : productKey;
    }

}
