/*
 * Stand-in for the app's REST server, which cannot be had. A small HTTPS server on localhost (JDK
 * HttpsServer; a self-signed certificate that keytool makes when it is missing) that serves the
 * paths, verbs and JSON of the app's Retrofit interfaces and computes every answer from its
 * in-memory state (Laundry), started from seed.json. Its payment service always answers unpaid.
 * Only tests and the README's start command run it.
 */
package com.sybetra.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    /** The key store is also the trust store of the JVMs that call the server. */
    static final String STORE_PASSWORD = "changeit";
    private static final String DEFAULT_STORE = "target/stubs-server/localhost.p12";

    private final HttpsServer https;
    private final Laundry laundry;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final Object holdLock = new Object();
    private boolean held;

    private StandInServer(HttpsServer https) throws IOException {
        this.https = https;
        try (InputStream seed = StandInServer.class.getResourceAsStream("seed.json")) {
            laundry = new Laundry(JsonParser.parseReader(
                    new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject(), getHost());
        }
        Laundry l = laundry;
        route("POST", "api/v2/auth/signup", c -> l.signup(c.body));
        route("POST", "api/v2/auth/verify-pin", c -> l.verifyPin(c.body));
        route("POST", "api/v2/auth/resend-pin", c -> l.resendPin(c.body));
        route("POST", "api/v2/auth/login", c -> l.login(c.body));
        route("POST", "api/v2/auth/reset-password", c -> l.resetPassword(c.body));

        route("GET", "api/v2/user", c -> l.userInfo(c.user()));
        route("PUT", "api/v2/user", c -> l.updateProfile(c.user(), c.body));
        route("GET", "api/v2/user/machines", c -> l.recentlyStarted(c.user()));
        route("GET", "api/v2/user/transactions", c -> l.transactions(c.user()));
        route("POST", "api/v2/user/refer-friend", c -> l.referFriend(c.user(), c.body));
        route("POST", "api/v2/user/funds", c -> l.addFunds(c.user(), c.body));
        route("POST", "api/v2/user/funds/repeat-sale", c -> l.repeatSale(c.user(), c.body));
        route("GET", "api/v2/user/manage-data", c -> l.manageDataUrl(c.user()));
        route("PUT", "api/v2/user/language", c -> l.updateLanguage(c.user(), c.body));
        // App and telemetry reports from a signed-in user are kept with the user.
        route("PUT", "api/v2/user/app-info", c -> {
            c.user().add("appInfo", c.body);
            return null;
        });

        route("GET", "api/v2/admin/accounts", c -> l.accounts(c.admin()));
        route("GET", "api/v2/admin/accounts/{id}/locations", c -> l.locations(c.admin(), c.param("id")));
        route("GET", "api/v2/admin/locations/{id}/machines", c -> l.machines(c.admin(), c.param("id")));
        route("PUT", "api/v2/admin/machines", c -> l.assignBluetooth(c.admin(), c.body));
        route("GET", "api/v2/room/machines", c -> l.roomView(c.user()));

        route("GET", "api/v2/devices/{id}/message",
                c -> l.nextMessage(c.user(), c.param("id"), Boolean.parseBoolean(c.param("getActions"))));
        route("POST", "api/v2/devices/{id}/response", c -> l.postResponse(c.user(), c.param("id"), c.body));
        route("POST", "api/v2/devices/{id}/vcard", c -> l.createCard(c.user(), c.param("id"), 0, null));
        route("POST", "api/v2/devices/{id}/vcard/pulse",
                c -> l.createCard(c.user(), c.param("id"), Laundry.integer(c.body, "topOffCount"), null));
        route("POST", "api/v2/devices/{id}/vcard/domestic",
                c -> l.createCard(c.user(), c.param("id"), 0, Laundry.text(c.body, "customerName")));
        route("POST", "api/v2/devices/{id}/vcard/return", c -> l.returnCard(c.user(), c.param("id"), c.body));
        route("POST", "api/v2/devices/service-request", c -> l.requestService(c.user(), c.body));
        route("GET", "api/v2/devices/{id}/machine", c -> l.machineByAddress(c.user(), c.param("id")));
        route("POST", "api/v2/devices/{id}/firmware-update", c -> l.queueFirmware(c.admin(), c.param("id")));
        route("POST", "api/v2/devices/{id}/cash-removed", c -> l.queueCollection(c.admin(), c.param("id")));
        route("POST", "api/v2/devices/{id}/setup", c -> l.queueSetup(c.admin(), c.param("id")));

        route("POST", "api/v2/domestics/register", c -> l.setDomestic(c.user(), true));
        route("POST", "api/v2/domestics/deregister", c -> l.setDomestic(c.user(), false));
        route("PUT", "api/v2/domestics", c -> l.authorizeDomestics(c.user(), c.body));
        route("GET", "api/v2/domestics", c -> l.domestics(c.user()));
        route("GET", "api/v2/domestics/patrons", c -> l.patrons(c.user()));

        route("POST", "api/v2/reports", c -> l.requestReport(c.admin(), c.param("period")));
        route("GET", "api/v2/reports/{id}", c -> l.report(c.admin(), c.param("id")));
        route("POST", "api/v2/refunds", c -> l.requestRefund(c.user(), c.body));
        route("POST", "api/v2/telemetry", c -> {
            c.user().getAsJsonArray("telemetry").addAll(c.body.getAsJsonArray("data"));
            return null;
        });

        // Pages a browser opens: the hosted card page, the personal-data page, report downloads.
        route("GET", "payments/{id}", c -> l.paymentPage(c.param("id")));
        route("GET", "payment-response/cancel", c -> Laundry.page("Payment cancelled"));
        route("GET", "payment-response/mobile-redirect/success", c -> Laundry.page("Payment complete"));
        route("GET", "manage-data/{id}", c -> l.manageDataPage(c.param("id")));
        route("GET", "reports/{id}", c -> l.reportFile(c.param("id")));
    }

    /** Starts a server on the port (0: any free port) with a fresh state from the seed. */
    public static StandInServer start(int port) throws IOException {
        File store = new File(System.getProperty("javax.net.ssl.trustStore", DEFAULT_STORE));
        makeKeyStore(store);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(store)));
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "server-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        StandInServer server = new StandInServer(https);
        https.createContext("/", server::handle);
        https.start();
        return server;
    }

    /** The host to store in the app: localhost:port. */
    public String getHost() {
        return "localhost:" + https.getAddress().getPort();
    }

    public void stop() {
        https.stop(0);
    }

    /** The last e-mail sent to this address (PIN, password reset, invitation), or null. */
    public String lastMailTo(String email) {
        synchronized (laundry) {
            return laundry.mailbox.get(email.toLowerCase());
        }
    }

    /** The requests served so far, each as "METHOD path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** A copy of the user as the server holds it (balance, flags, domestics, history), or null. */
    public JsonObject user(String email) {
        synchronized (laundry) {
            JsonObject user = laundry.user(email);
            return user == null ? null : user.deepCopy();
        }
    }

    /** The balance changes on the server's side (as a payment from elsewhere would change it). */
    public void setBalance(String email, double balance) {
        synchronized (laundry) {
            laundry.user(email).addProperty("accountBalance", balance);
        }
    }

    /** The service and refund requests received, oldest first (copies). */
    public List<JsonObject> tickets() {
        synchronized (laundry) {
            List<JsonObject> list = new ArrayList<>();
            laundry.tickets.values().forEach(ticket -> list.add(ticket.deepCopy()));
            return list;
        }
    }

    /** A machine's state as the server keeps it (name, bluetoothAddress, version, cashCollected...). */
    public JsonObject machine(String machineID) {
        synchronized (laundry) {
            return laundry.machineState(machineID).getAsJsonObject();
        }
    }

    /** A credit or charge made on the server's side (as one from elsewhere would be), newest. */
    public void addTransaction(String email, String type, double amount, String description) {
        synchronized (laundry) {
            laundry.user(email).getAsJsonArray("transactions").add(Laundry.obj("time",
                    Laundry.machineTime(System.currentTimeMillis()), "type", type, "amount", amount, "description", description));
        }
    }

    /** While held, requests are taken but not answered (a server that does not answer in time). */
    public void hold(boolean held) {
        synchronized (holdLock) {
            this.held = held;
            holdLock.notifyAll();
        }
    }

    /** Start from the README: the port is the first argument (default 8443). */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Server stand-in running. Store this host in the app: " + server.getHost());
    }

    private static synchronized void makeKeyStore(File store) throws IOException {
        if (store.isFile()) {
            return;
        }
        File parent = store.getAbsoluteFile().getParentFile();
        parent.mkdirs();
        File made = new File(parent, store.getName() + ".new");
        made.delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localhost",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", made.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                .inheritIO().start();
        try {
            if (process.waitFor() != 0 || !made.renameTo(store)) {
                throw new IOException("keytool could not make " + store);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static SSLContext sslContext(File store) throws IOException {
        try (InputStream in = new FileInputStream(store)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, STORE_PASSWORD.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path.split("/"), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (holdLock) {
            while (held) {
                try {
                    holdLock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        int status = 200;
        Object result;
        try {
            Call call = match(exchange);
            synchronized (laundry) {
                result = call.route.handler.handle(call);
            }
        } catch (ApiError e) {
            status = e.status;
            result = Laundry.obj("message", e.getMessage(), "errorCode", e.errorCode);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            result = Laundry.obj("message", String.valueOf(e), "errorCode", "ServerError");
        }
        String type = "application/json; charset=utf-8";
        String body = result == null ? null : gson.toJson(result);
        if (result instanceof Page) {
            Page page = (Page) result;
            status = page.status;
            type = page.type;
            body = page.text;
            if (page.location != null) {
                exchange.getResponseHeaders().set("Location", page.location);
            }
        }
        System.out.println("[server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        }
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Call match(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] parts = exchange.getRequestURI().getRawPath().replaceFirst("^/", "").split("/");
        for (Route route : routes) {
            if (!route.method.equals(method) || route.parts.length != parts.length) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                if (route.parts[i].startsWith("{")) {
                    params.put(route.parts[i].replaceAll("[{}]", ""), decode(parts[i]));
                } else {
                    same = route.parts[i].equals(parts[i]);
                }
            }
            if (same) {
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    params.put(decode(keyValue[0]), keyValue.length > 1 ? decode(keyValue[1]) : "");
                }
                JsonElement body = JsonParser.parseReader(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                return new Call(route, params, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(),
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
        }
        throw new ApiError(404, "No such call: " + method + " " + exchange.getRequestURI().getPath(), "NotFound");
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String[] parts, Handler handler) {
            this.method = method;
            this.parts = parts;
            this.handler = handler;
        }
    }

    /** One request: its route, path and query parameters, JSON body and bearer token. */
    private final class Call {
        final Route route;
        final Map<String, String> params;
        final JsonObject body;
        final String authorization;

        Call(Route route, Map<String, String> params, JsonObject body, String authorization) {
            this.route = route;
            this.params = params;
            this.body = body;
            this.authorization = authorization;
        }

        String param(String name) {
            return params.get(name);
        }

        JsonObject user() {
            String token = authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
            return laundry.userForToken(token);
        }

        JsonObject admin() {
            JsonObject user = user();
            if (!Laundry.isAdmin(user)) {
                throw new ApiError(403, "Only an administrator may do this.", "Forbidden");
            }
            return user;
        }
    }

    /** A failed call: its HTTP status and the body {"message", "errorCode"}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String errorCode;

        ApiError(int status, String message, String errorCode) {
            super(message);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    /** A page for a browser: HTML, a file, or a redirect. */
    static final class Page {
        final int status;
        final String type;
        final String text;
        final String location;

        Page(int status, String type, String text, String location) {
            this.status = status;
            this.type = type;
            this.text = text;
            this.location = location;
        }
    }
}
