package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the bank's server, on 127.0.0.1. It answers the services the app sends from the
 * customers in its data file (stubs/bank-data.json) and serves the banner images in stubs/banners.
 * Run: java bank.BankStub [port] (default 8089, the app's bank_base_url setting).
 */
public final class BankStub {
    private final JsonObject data;
    private final Path bannerDir;
    private final HttpServer server;

    public BankStub(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        bannerDir = dataFile.resolveSibling("banners");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BankStub stub = new BankStub(Paths.get("stubs/bank-data.json"), args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Bank stand-in on " + stub.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/banner/")) {
                Path file = bannerDir.resolve(path.substring("/banner/".length())).normalize();
                if (!file.startsWith(bannerDir) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                send(exchange, 200, "image/png", Files.readAllBytes(file));
                return;
            }
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject answer = answer(path.substring(1), body.getAsJsonObject("inputParam"));
            send(exchange, answer == null ? 404 : 200, "application/json",
                    (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject answer(String service, JsonObject input) {
        JsonObject customer = customer(text(input, "mobileNo"));
        if (customer == null) {
            return reply("01", "Customer not found", null);
        }
        switch (service) {
            case "GetCustomer": {
                if (!text(customer, "customerId").equals(text(input, "customerId"))) {
                    return reply("01", "Customer not found", null);
                }
                JsonObject result = new JsonObject();
                result.add("accounts", customer.get("accounts"));
                JsonArray banners = new JsonArray();
                for (JsonElement name : customer.getAsJsonArray("banners")) {
                    banners.add(name.getAsString().isEmpty() ? "" : baseUrl() + "banner/" + name.getAsString());
                }
                result.add("banners", banners);
                result.add("billPaymentFlag", customer.get("billPaymentFlag"));
                result.add("fisEnabled", customer.get("fisEnabled"));
                return reply("00", "Success", result);
            }
            case "ViewBeneficiary": {
                JsonArray payees = customer.getAsJsonArray("payees");
                if (payees.size() == 0) {
                    return reply("01", "No payees found", new JsonObject());
                }
                JsonObject result = new JsonObject();
                result.add("beneficiaries", payees.deepCopy());
                return reply("00", "Success", result);
            }
            case "AddBeneficiary":
                if (!text(customer, "tpin").equals(decrypt(text(input, "otp")))) {
                    return reply("01", "Invalid Transaction PIN", null);
                }
                customer.getAsJsonArray("payees").add(input.getAsJsonObject("beneficiary"));
                return reply("00", "Payee added successfully", null);
            case "ValidateTpin":
            case "validateTPinService":
                return text(customer, "tpin").equals(decrypt(text(input, "credData")))
                        ? reply("00", "TPIN verified", null) : reply("01", "Invalid TPIN", null);
            default:
                return null;
        }
    }

    private JsonObject customer(String mobileNo) {
        for (JsonElement c : data.getAsJsonArray("customers")) {
            if (text(c.getAsJsonObject(), "mobileNo").equals(mobileNo)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The credential in clear, or null when it isn't one of ours. */
    private String decrypt(String credData) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(text(data, "aesKey").getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(credData)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject reply(String status, String msg, JsonObject responseParameter) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        if (responseParameter != null) {
            reply.add("responseParameter", responseParameter);
        }
        return reply;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
