package cn.quaderex.util;

/**
 * The password rule: 8 to 16 characters with at least one letter and one digit.
 */
public class PasswordUtil {
    public static boolean isStandard(String password) {
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z]).{8,16}$");
    }
}
