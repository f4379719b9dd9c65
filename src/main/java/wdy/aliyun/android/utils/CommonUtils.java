/*
 * Formats a count for display, keeping values under 1000 as they are and showing larger ones in
 * units of ten thousand with a "w" suffix.
 */
package wdy.aliyun.android.utils;

import java.math.BigDecimal;

public class CommonUtils {

    /**
     * 转热度  “1000”以下显示原来的值，“1000”以上按照万除以1计算，大于两位自动取两位
     *
     * @param stars
     * @return String
     */
    public static String convertDigit(int stars) {
        String starsStr;
        if (stars < 1000) {
            starsStr = String.valueOf(stars);
        } else {
            BigDecimal value = BigDecimal.valueOf(stars);
            BigDecimal tenThousand = BigDecimal.valueOf(10000);
            // Dividing by 10000 always ends exactly, so divide needs no rounding mode; 12345 gives
            // 1.2345, rounded to "1.23w", and 1000 gives "0.10w".
            starsStr = String.valueOf(value.divide(tenThousand).setScale(2, BigDecimal.ROUND_HALF_DOWN)) + "w";
        }
        return starsStr;
    }
}
