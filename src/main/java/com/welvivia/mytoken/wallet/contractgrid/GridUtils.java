/*
 * Grid-trading and futures arithmetic, as static helpers on BigDecimal inputs. Grid counts are how
 * many steps of (1 + rate) fit between two prices, found as a ratio of logarithms in double and
 * truncated toward zero. The public count methods choose that price span relative to the market
 * price, and minInvested and minInvestedCurrency turn the counts into amounts returned as strings.
 * The remaining methods derive a forced-close price for a long or short position from price,
 * leverage, fee and maintenance inputs. No state is kept between calls.
 */
package com.welvivia.mytoken.wallet.contractgrid;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GridUtils {

    /**
     * Fee rate added to the per-grid share in minInvested; it is turned into a BigDecimal through
     * the double constructor, so it carries that double's full binary expansion.
     */
    public static final double RATE = 0.00055;
    /**
     * Fee rate applied to the position value in both getForcePrice methods.
     */
    public static final double BOND_RATE = 0.01;



    /**
     * Counts grid steps from priceMin up to priceMax as log(priceMax / priceMin) / log(1 + rate),
     * clamped at 0 and truncated. Example: 100 to 130 at rate 0.1 gives 0.2624 / 0.0953 = 2.75, so
     * 2. A zero priceMin throws ArithmeticException in the division. A zero rate divides by log(1)
     * = 0, giving Infinity, which the cast turns into Integer.MAX_VALUE, or NaN for equal prices,
     * which the cast turns into 0.
     */
    private static int getSellNum(BigDecimal priceMin, BigDecimal priceMax,
                                  BigDecimal rate) {
        double m = Math.log(priceMax.divide(priceMin, 64, BigDecimal.ROUND_HALF_UP).doubleValue()) /
                Math.log(rate.add(BigDecimal.ONE).doubleValue());
        return (int) (m < 0 ? 0 : m);
    }

    /**
     * Same formula as the private getSellNum but with the parameters in the other order: here the
     * first argument is the upper price.
     */
    private static int getBuyNum(BigDecimal priceMax, BigDecimal priceMin,
                                 BigDecimal rate) {
        double m = Math.log(priceMax.divide(priceMin, 64, BigDecimal.ROUND_HALF_UP).doubleValue()) /
                Math.log(rate.add(BigDecimal.ONE).doubleValue());
        return (int) (m < 0 ? 0 : m);
    }

    /**
     * 计算网格数
     */
    public static int getBuyNum(BigDecimal market, BigDecimal priceMin, BigDecimal priceMax,
                                BigDecimal rate) {
        // Buy grids span from priceMin up to the market price, capped at priceMax; when the market
        // is above priceMax the cap applies and one extra grid is counted. Example: market 100,
        // min 90, max 130, rate 0.1 gives log(100/90) / log(1.1) = 1.105, so 1.
        int num = 0;
        BigDecimal higher = market;
        if (market.compareTo(priceMax) == 1) {
            higher = priceMax;
            num++;
        }
        num += getBuyNum(higher, priceMin, rate);
        return num;
    }

    /**
     * Mirror of getBuyNum for sell grids. The span runs from the market price up to priceMax; a
     * market below priceMin is raised to priceMin and adds one grid. With market 100, min 90, max
     * 130 and rate 0.1 the count is 2.
     */
    public static int getSellNum(BigDecimal market, BigDecimal priceMin, BigDecimal priceMax,
                                 BigDecimal rate) {
        int num = 0;
        BigDecimal lower = market;
        if (priceMin.compareTo(market) == 1) {
            lower = priceMin;
            num++;
        }
        num += getSellNum(lower, priceMax, rate);
        return num;
    }

    /**
     * One-sided grid count chosen by type: 1 measures from down toward the market, and any other
     * value from the market toward up. Inside the open range (down, up), type 1 uses
     * log(market/down) and the others log(up/market). Outside it, type 1 takes the whole span
     * up/down, while the others use down/up, which is below 1 when down < up and so clamps to 0. A
     * market exactly equal to down or up matches no branch and returns 0.
     */
    public static int getNum(BigDecimal market, BigDecimal down, BigDecimal up,
                             BigDecimal baseFee, int type) {

        int buyNum = 0;
        if (market.compareTo(down) == 1 && market.compareTo(up) == -1) {
            if (type == 1) {
                double m = Math.log(market.divide(down, 64, BigDecimal.ROUND_HALF_UP).doubleValue()) /
                        Math.log(baseFee.add(BigDecimal.ONE).doubleValue());

                // The compound assignment narrows the double sum back to int, so the fraction is
                // truncated here.
                buyNum += (m < 0 ? 0 : m);
            } else {
                double m = Math.log(up.divide(market, 64, BigDecimal.ROUND_HALF_UP).doubleValue()) /
                        Math.log(baseFee.add(BigDecimal.ONE).doubleValue());

                buyNum += (m < 0 ? 0 : m);
            }
        } else if (market.compareTo(down) == -1) {
            if (type == 1) {
                double m = Math.log(up.divide(down, 64, BigDecimal.ROUND_HALF_UP).doubleValue()) /
                        Math.log(baseFee.add(BigDecimal.ONE).doubleValue());

                buyNum += (m < 0 ? 0 : m);
            } else {
                double m = Math.log(down.divide(up, 64, BigDecimal.ROUND_HALF_UP).doubleValue()) /
                        Math.log(baseFee.add(BigDecimal.ONE).doubleValue());
                buyNum += (m < 0 ? 0 : m);
            }
        } else if (market.compareTo(up) == 1) {
            if (type == 1) {
                double m = Math.log(up.divide(down, 64, BigDecimal.ROUND_HALF_UP).doubleValue()) /
                        Math.log(baseFee.add(BigDecimal.ONE).doubleValue());
                buyNum += (m < 0 ? 0 : m);
            } else {
                double m = Math.log(down.divide(up, 64, BigDecimal.ROUND_HALF_UP).doubleValue()) /
                        Math.log(baseFee.add(BigDecimal.ONE).doubleValue());
                buyNum += (m < 0 ? 0 : m);
            }
        }
        return buyNum;
    }

    /**
     * The forced-close price for a sell is (position value + margin - 1% fee) / (coins ×
     * leverage), cut to ctPrc places with RoundingMode.DOWN, where position value = price × coins
     * × leverage. Example: price 100, leverage 10, coins 2, margin 50 gives (2000 + 50 - 20) / 20
     * = 101.50 at two places. A negative result, or any exception such as an unparsable string or
     * a zero divisor, yields "0".
     */
    public static String getForcePriceSell(String marketPrice, String lev, String oriCoinNum, BigDecimal margin, int ctPrc) {
        try {
            BigDecimal initPs = new BigDecimal(marketPrice)
                    .multiply(new BigDecimal(oriCoinNum)).multiply(new BigDecimal(lev));
            BigDecimal fee = BigDecimal.valueOf(BOND_RATE).multiply(initPs);
            BigDecimal result = (initPs.add(margin).subtract(fee))
                    .divide(new BigDecimal(oriCoinNum).multiply(new BigDecimal(lev)),
                            ctPrc, RoundingMode.DOWN);
            if (result.compareTo(new BigDecimal(0)) == -1) {
                return "0";
            }
            return result.toString();
        }catch (Exception e){
            return "0";
        }

    }

    /**
     * Buy-side counterpart: the margin is subtracted and the fee added, so the same inputs give
     * (2000 - 50 + 20) / 20 = 98.50. Here the fee rate goes through the BigDecimal double
     * constructor and carries the binary expansion of 0.01 rather than exactly 0.01.
     */
    public static String getForcePriceBuy(String marketPrice, String lev, String oriCoinNum, BigDecimal margin, int ctPrc) {
        try {
            BigDecimal initPs = new BigDecimal(marketPrice).multiply
                    (new BigDecimal(oriCoinNum)).multiply(new BigDecimal(lev));
            BigDecimal fee = new BigDecimal(BOND_RATE).multiply(initPs);
            BigDecimal result = (initPs.subtract(margin).add(fee)).divide(
                    new BigDecimal(oriCoinNum).multiply(new BigDecimal(lev)),
                    ctPrc, RoundingMode.DOWN);
            if (result.compareTo(new BigDecimal(0)) == -1) {
                return "0";
            }
            return result.toString();
        }catch (Exception e){
            return "0";
        }
    }

    /**
     * Minimum investment = (buy grids + sell grids) × mid price × leverage × (1/txcl + RATE), with
     * profitRate given as a percentage. Example: market 100, range 90 to 130, profitRate 10,
     * leverage 1, txcl 10 gives 3 grids; 110 × 3 = 330, times about 0.10055, is roughly 33.18. The
     * returned string keeps the full unrounded scale.
     */
    public static String minInvested(BigDecimal marketPrice, BigDecimal priceMin, BigDecimal priceMax,
                                     BigDecimal profitRate,int  txcl,double leverage) {
        BigDecimal rate = profitRate.divide(new BigDecimal(100), 64, RoundingMode.HALF_UP);
        int num = 0;
        // The grid counts run outside the try, so a zero priceMin throws to the caller instead of
        // returning "0".
        num += getBuyNum(marketPrice, priceMin, priceMax, rate);
        num += getSellNum(marketPrice, priceMin, priceMax, rate);

        try {
            BigDecimal initPs = priceMax.add(priceMin).divide(new
                    BigDecimal(2), 64, RoundingMode.HALF_UP)
                    .multiply(new BigDecimal(num)).multiply(new BigDecimal(leverage));
            BigDecimal caconeFee = new BigDecimal(RATE);
            // A zero txcl throws in this division, and the catch returns "0".
            BigDecimal result = initPs.multiply(BigDecimal.ONE.divide
                    (new BigDecimal(txcl), 64, RoundingMode.HALF_UP).add(caconeFee));

            return result.toString();
        }catch (Exception e){
            return "0";
        }

    }

    /**
     * Per-grid figure built from getNum's one-sided count: count / mid price / txcl. need_close
     * selects type 1 (market against priceMin), otherwise type 2 (priceMax against market).
     * Example: market 100, range 90 to 130, profitRate 10, txcl 1: type 1 gives 1 grid and 1/110,
     * type 2 gives 2 grids and 2/110. A zero mid price or zero txcl returns "0".
     */
    public static String minInvestedCurrency(BigDecimal marketPrice, BigDecimal priceMin, BigDecimal priceMax,
                                             BigDecimal profitRate,int  txcl,boolean need_close,double leverage) {
        int num = 0;
        BigDecimal rate = profitRate.divide(new BigDecimal(100), 64, RoundingMode.HALF_UP);
        num += getNum(marketPrice, priceMin, priceMax, rate,need_close?1:2);

        try {
            BigDecimal initPs = priceMax.add
                    (priceMin).divide(new BigDecimal(2), 64, RoundingMode.HALF_UP);
            BigDecimal fee = new BigDecimal(num).divide(initPs, 64, RoundingMode.HALF_UP);
            BigDecimal result = fee.divide(new BigDecimal(txcl), 64, RoundingMode.HALF_UP);
            return result.toString();
        }catch (Exception e){
            return "0";
        }
    }

    /**
     * 计算强平价格
     * @param contractSide 1.买多，2.卖空
     */
    public static String calPriceForce(String marketPrice, String newLeverage, String feeRate, int contractSide
            , String maintenanceRate, String entry_fee, String close_fee){
        // The two fees here are rates, summed. Long: price = (1 + feeRate) × lev / ((1 -
        // maintenanceRate) × lev / market + fees). Example: market 100, lev 10, feeRate 0,
        // maintenance 0.005, fees 0.001 gives 10 / 0.1005 = 99.50. There is no try, so unparsable
        // strings or a zero market throw to the caller.
        BigDecimal bondRate = new BigDecimal(entry_fee).add(new BigDecimal(close_fee));
        BigDecimal bd_leverage = new BigDecimal(newLeverage);
        BigDecimal bd_marketPrice;
        if(contractSide == 1){
            bd_marketPrice = BigDecimal.ONE.add(new BigDecimal(feeRate)).multiply
                    (bd_leverage).divide(BigDecimal.ONE.subtract(new BigDecimal(maintenanceRate))
                    .multiply(bd_leverage).divide(new BigDecimal(marketPrice),64,BigDecimal.ROUND_HALF_UP)
                    .add(bondRate),64,BigDecimal.ROUND_HALF_UP);
            // A long's forced price is kept strictly below the market: a result at or above it is
            // replaced by the market minus the double 1e-08, taken at its exact binary value.
            if(bd_marketPrice.compareTo(new BigDecimal(marketPrice)) >= 0){
                return new BigDecimal(marketPrice).subtract(new BigDecimal(1e-08)).toString();
            }
            return bd_marketPrice.toString();
        }else{
            // Short: price = (1 - feeRate) × lev / ((1 + maintenanceRate) × lev / market - fees);
            // the same inputs give 10 / 0.0995 = 100.50.
            BigDecimal div = BigDecimal.ONE.subtract(new BigDecimal(feeRate)).multiply(bd_leverage);
            BigDecimal div2 = BigDecimal.ONE.add(new BigDecimal(maintenanceRate)).multiply
                    (bd_leverage).divide(new BigDecimal(marketPrice),64,BigDecimal.ROUND_HALF_UP)
                    .subtract(bondRate);
            // A non-positive denominator has no finite answer, so 1000 times the market price is
            // returned instead.
            if(div2.compareTo(BigDecimal.ZERO) <= 0){
                return new BigDecimal(marketPrice).multiply(new BigDecimal(1000)).toString();
            }
            bd_marketPrice = div.divide(div2,64,BigDecimal.ROUND_HALF_UP);
            // Mirror of the long clamp: a short's forced price is kept strictly above the market.
            if(bd_marketPrice.compareTo(new BigDecimal(marketPrice)) <= 0){
                return new BigDecimal(marketPrice).add(new BigDecimal(1e-08)).toString();
            }
            return bd_marketPrice.toString();
        }
    }

    /**
     *
     * @param entryPrice 持仓均价
     * @param entry_fee 入场手续费
     * @param close_fee 平仓手续费
     * @param contractSide 1.买多，2.卖空
     * @param award 带有盈亏的保证金
     */
    public static String calPriceForceU(String entryPrice,String entry_fee, String close_fee,String newLeverage
            , String maintenanceRate, int contractSide, String feeRate, String award) {
        // Unlike calPriceForce, the fees and award enter as amounts added into one total, and the
        // formula starts from the entry price. Long: ((1 + feeRate) × lev × entry - total) / ((1 -
        // maintenanceRate) × lev). Example: entry 100, lev 10, feeRate 0, maintenance 0.005, fees
        // 0.5 + 0.5, award 20 gives (1000 - 21) / 9.95 = 98.39.
        BigDecimal bondRate = new BigDecimal(entry_fee).add(new BigDecimal(close_fee)).add(new BigDecimal(award));
        BigDecimal bd_leverage = new BigDecimal(newLeverage);
        BigDecimal bd_marketPrice;
        if (contractSide == 1) {
            BigDecimal div = BigDecimal.ONE.subtract(new BigDecimal(maintenanceRate)).multiply(bd_leverage);
            bd_marketPrice = BigDecimal.ONE.add(new BigDecimal(feeRate)).multiply
                    (bd_leverage).multiply(new BigDecimal(entryPrice)).subtract(bondRate)
                    .divide(div,64,BigDecimal.ROUND_HALF_UP);
            // Same strict-side clamp as calPriceForce, measured against the entry price.
            if (bd_marketPrice.compareTo(new BigDecimal(entryPrice)) >= 0) {
                return new BigDecimal(entryPrice).subtract(new BigDecimal(1e-08)).toString();
            }
            return bd_marketPrice.toString();

        } else {
            // Short: ((1 - feeRate) × lev × entry + total) / ((1 + maintenanceRate) × lev); the
            // same inputs give 1021 / 10.05 = 101.59. Zero leverage throws ArithmeticException in
            // the division.
            BigDecimal div = BigDecimal.ONE.add(new BigDecimal(maintenanceRate)).multiply(bd_leverage);
            BigDecimal div2 = BigDecimal.ONE.subtract(new BigDecimal(feeRate)).multiply
                    (bd_leverage).multiply(new BigDecimal(entryPrice)).add(bondRate);
            bd_marketPrice = div2.divide(div,64,BigDecimal.ROUND_HALF_UP);
            if (bd_marketPrice.compareTo(new BigDecimal(entryPrice)) <= 0) {
                return new BigDecimal(entryPrice).add(new BigDecimal(1e-08)).toString();
            }
            return bd_marketPrice.toString();
        }
    }
}
