package backend;

import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

/*
 * Part of the back-end stand-in (see README): login, the signed-in user, token refresh, the
 * forgotten-password codes and the password change. Passwords arrive AES/CBC-encrypted with the
 * key and IV the app encrypts them with; the stand-in decrypts them with the same ones.
 */
final class AccountEndpoints {
    /** What LoginFragment and SavePasswordFragment encrypt with. */
    static final String KEY = "YOUR_AES_KEY_16B", IV = "YOUR_AES_IV_16BT";
    /** What ChangePasswordFragment encrypts the current password with (the new one is sent plain). */
    static final String CHANGE_KEY = "AES_KEY_16_CHARS", CHANGE_IV = "AES_IV__16_CHARS";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(LinenCenterServer server) {
        server.openRoute("POST", "laundry/auth/mobile/reader-lc-login", call -> {
            JsonObject body = call.json().getAsJsonObject();
            Store.User user = server.store.userByName(body.get("username").getAsString());
            if (user == null || !user.password.equals(decrypt(body.get("password").getAsString(), KEY, IV))) {
                return refused("Invalid username or password");
            }
            return tokenAnswer(server, user, "Login successful");
        });
        server.openRoute("POST", "laundry/auth/refresh-token", call -> {
            String token = call.json().getAsJsonObject().get("token").getAsString();
            Store.User user = server.userOfToken(token);
            if (user == null) return refused("Invalid token");
            return tokenAnswer(server, user, "Token refreshed");
        });
        server.route("GET", "laundry/users/get-user", call -> {
            JsonObject answer = LinenCenterServer.ok("User found");
            Store.User u = call.user;
            JsonObject user = new JsonObject();
            user.addProperty("id", u.id);
            user.addProperty("isAdmin", u.isAdmin);
            user.addProperty("email", u.email);
            user.addProperty("firstName", u.firstName);
            user.addProperty("lastName", u.lastName);
            user.addProperty("phone", u.phone);
            user.addProperty("image", u.image);
            answer.add("user", user);
            return answer;
        });
        server.openRoute("POST", "laundry/auth/mobile/send-pinCode", call -> {
            String email = call.json().getAsJsonObject().get("email").getAsString();
            if (server.store.userByName(email) == null) return LinenCenterServer.fail(404, "Email not found");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            server.store.pinCodes.put(email, code);
            server.store.confirmedEmails.remove(email);
            // The stand-in's mail: the code a real server would send to the address.
            System.out.println("[mail to " + email + "] Your PIN code is " + code);
            return LinenCenterServer.ok("A PIN code has been sent to " + email);
        });
        server.openRoute("GET", "laundry/auth/mobile/compare-pinCode", call -> {
            String email = call.query("email", "");
            String code = server.store.pinCodes.get(email);
            if (code == null || !code.equals(call.query("pinCode", ""))) return LinenCenterServer.fail(400, "Incorrect PIN code");
            server.store.confirmedEmails.add(email);
            return LinenCenterServer.ok("PIN code confirmed");
        });
        server.openRoute("POST", "laundry/auth/mobile/reset-password", call -> {
            String email = call.query("email", "");
            Store.User user = server.store.userByName(email);
            if (user == null || !server.store.confirmedEmails.contains(email)) return LinenCenterServer.fail(403, "PIN code not confirmed");
            JsonObject body = call.json().getAsJsonObject();
            String password = decrypt(body.get("password").getAsString(), KEY, IV);
            if (!password.equals(decrypt(body.get("confirmPassword").getAsString(), KEY, IV))) {
                return LinenCenterServer.fail(400, "Passwords do not match");
            }
            user.password = password;
            server.store.pinCodes.remove(email);
            server.store.confirmedEmails.remove(email);
            return LinenCenterServer.ok("Password has been reset");
        });
        server.route("PATCH", "laundry/users/mobile/change-password/{id}", call -> {
            if (Long.parseLong(call.path.get("id")) != call.user.id) return LinenCenterServer.fail(403, "Not your account");
            JsonObject body = call.json().getAsJsonObject();
            if (!call.user.password.equals(decrypt(body.get("currentInputPassword").getAsString(), CHANGE_KEY, CHANGE_IV))) {
                return LinenCenterServer.fail(400, "Current password is incorrect");
            }
            String password = body.get("newInputPassword").getAsString();
            if (password.isEmpty() || !password.equals(body.get("confirmPassword").getAsString())) {
                return LinenCenterServer.fail(400, "New passwords do not match");
            }
            call.user.password = password;
            return LinenCenterServer.ok("Password has been changed");
        });
    }

    /** A refused login or refresh; LoginTokenResponse.data is non-null in the app, so it is sent empty. */
    private static JsonObject refused(String message) {
        JsonObject answer = LinenCenterServer.fail(401, message);
        answer.add("data", new JsonObject());
        return answer;
    }

    private static JsonObject tokenAnswer(LinenCenterServer server, Store.User user, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("expireIn", System.currentTimeMillis() / 1000 + LinenCenterServer.TOKEN_SECONDS);
        data.addProperty("accessToken", server.issueToken(user));
        data.addProperty("tokenType", "Bearer");
        JsonObject answer = LinenCenterServer.ok(message);
        answer.add("data", data);
        return answer;
    }

    /** AES/CBC/PKCS5 over Base64 text; text that does not decrypt gives "". */
    static String decrypt(String base64, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
