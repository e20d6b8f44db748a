package dev.jalsarel.legitcrystalmacro.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides HMAC-SHA256 signing and verification for config payloads.
 *
 * The secret key is embedded in the class.
 */
public final class ConfigSignatureUtil {

    private static final byte[] SECRET_KEY = "REPLACE_WITH_SECRET_KEY".getBytes(StandardCharsets.UTF_8);

    private ConfigSignatureUtil() {
    }

    /**
     * Computes an HMAC-SHA256 signature for the given config payload text.
     *
     * @param payload the config data to sign
     * @return hex-encoded HMAC-SHA256 signature
     */
    public static String computeSignature(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec(SECRET_KEY, "HmacSHA256");
            mac.init(secretKey);
            // A null payload throws here and leaves as the RuntimeException below.
            byte[] hmacBytes = mac.doFinal(payload.getBytes(StandardCharsets.UTF_8));
            // Lowercase hex, always 64 characters for the 32-byte SHA-256 output.
            return HexFormat.of().formatHex(hmacBytes);
        } catch (Exception e) {
            throw new RuntimeException("Failed to compute HMAC signature", e);
        }
    }

    /**
     * Verifies a payload against an expected HMAC-SHA256 signature in constant time.
     *
     * @param payload          the config data that was signed
     * @param expectedSignature the expected hex signature
     * @return true if the signature matches, false otherwise
     */
    public static boolean verifySignature(String payload, String expectedSignature) {
        if (expectedSignature == null || expectedSignature.isBlank()) {
            return false;
        }
        String actualSignature = computeSignature(payload);
        // Compares every byte with no early exit, so timing does not show how much of a guess
        // matched. An uppercase or differently sized signature always returns false.
        return MessageDigest.isEqual(
                actualSignature.getBytes(StandardCharsets.UTF_8),
                expectedSignature.getBytes(StandardCharsets.UTF_8)
        );
    }
}
