/*
 * Builds the reading digit by digit from the highest place. Each non-zero digit gets its place
 * word, and a run of zeros before a non-zero digit becomes one 零.
 */
package cn.melvirio.garmerix.webComments;

/**
 * Writes a number in Chinese numerals, e.g. 3 gives 三, 12 gives 十二, 105 gives 一百零五.
 */
public class toChineseNumUtill {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /** For 0 to 9999. */
    public static String numberToChinese(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        StringBuilder sb = new StringBuilder();
        String text = String.valueOf(number);
        // Set by each zero and cleared once written, so a run of zeros gives one 零 and trailing
        // zeros give none: 1005 gives 一千零五, and 1200 gives 一千二百.
        boolean zero = false;
        for (int i = 0; i < text.length(); i++) {
            int digit = text.charAt(i) - '0';
            int unit = text.length() - 1 - i;
            if (digit == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append(DIGITS[0]);
                zero = false;
            }
            // 10-19 are read 十, 十一 ... without a leading 一.
            if (!(digit == 1 && unit == 1 && sb.length() == 0)) {
                // Every other non-zero digit is written, so 110 gives 一百一十, with 一 before 十.
                sb.append(DIGITS[digit]);
            }
            sb.append(UNITS[unit]);
        }
        return sb.toString();
    }
}
