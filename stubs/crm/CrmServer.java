/*
 * Stand-in for the car maker's CRM server (the api/Customers endpoints of ApiService), which
 * can't be had here. A small HTTP server on loopback that works from the data file
 * /crm/crm-data.json (customers, their cars, surveys with questions, earlier complaints) and from
 * what the app sends: login makes a 4-digit code and "sends" it as an SMS (printed and kept in
 * SentSms), Verify checks it, complaints and critiques get tracking codes from one sequence, voice
 * files and survey answers are kept in memory. Nothing is written back to the data file.
 */
package crm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start parses the class-path data file, and the constructor indexes surveys by SGUS_GUS, copies
 * the complaints and seeds the tracking counter with their highest STYC_TYC, so new entries
 * continue after it. Dispatch takes each request under /api/Customers/ and picks a handler by the
 * rest of the path. An unknown name gives 404, a method other than POST gives 405, a
 * RuntimeException gives 400 and any other Exception gives 500, each as a JSON error object.
 * Handlers and public readers synchronize on the instance, so the shared lists, maps and counter
 * change under one lock, and the readers return copies. A login code is removed by its first
 * successful Verify.
 */
public class CrmServer {

    private static final String PREFIX = "/api/Customers/";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";

    private final SecureRandom random = new SecureRandom();
    private final JsonArray customers;
    private final Map<Integer, JsonObject> surveys = new HashMap<>();
    private final List<JsonObject> complaints = new ArrayList<>();
    private final List<JsonObject> critiques = new ArrayList<>();
    private final List<JsonObject> answers = new ArrayList<>();
    private final Map<Integer, byte[]> voices = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> sentSms = new ArrayList<>();
    private int lastTrackingCode;

    private final HttpServer server;
    private final ExecutorService executor;

    private interface Handler {
        Reply Handle(HttpExchange exchange, byte[] body) throws Exception;
    }

    private static class Reply {
        final int status;
        final String type;
        final String text;

        Reply(int status, String type, String text) {
            this.status = status;
            this.type = type;
            this.text = text;
        }
    }

    private static class Part {
        String fileName;
        byte[] data;
    }

    private CrmServer(JsonObject file, int port) throws IOException {
        customers = file.getAsJsonArray("customers");
        for (JsonElement survey : file.getAsJsonArray("surveys"))
            surveys.put(survey.getAsJsonObject().get("SGUS_GUS").getAsInt(), survey.getAsJsonObject());
        for (JsonElement complaint : file.getAsJsonArray("complaints")) {
            complaints.add(complaint.getAsJsonObject().deepCopy());
            lastTrackingCode = Math.max(lastTrackingCode, complaint.getAsJsonObject().get("STYC_TYC").getAsInt());
        }

        Map<String, Handler> handlers = new LinkedHashMap<>();
        handlers.put("login", this::Login);
        handlers.put("Verify", this::Verify);
        handlers.put("GetCars", this::GetCars);
        handlers.put("GetAllShekayat", this::GetAllShekayat);
        handlers.put("SetGrievance", (ex, body) -> SetEntry(body, complaints, "شکایت"));
        handlers.put("SetEnteghad", (ex, body) -> SetEntry(body, critiques, "انتقاد و پیشنهاد"));
        handlers.put("SetGrievanceWithVoice", (ex, body) -> SetEntryWithVoice(ex, body, complaints, "شکایت"));
        handlers.put("SetEnteghadWithVoice", (ex, body) -> SetEntryWithVoice(ex, body, critiques, "انتقاد و پیشنهاد"));
        handlers.put("GetSurvey", this::GetSurvey);
        handlers.put("GetQuestionsSurvey", this::GetQuestionsSurvey);
        handlers.put("SetAnswers", this::SetAnswers);
        handlers.put("Peygiri", this::Peygiri);

        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "crm-server");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext(PREFIX, exchange -> Dispatch(exchange, handlers));
        server.start();
    }

    public static CrmServer Start(int port) {
        try (InputStream in = CrmServer.class.getResourceAsStream("/crm/crm-data.json")) {
            if (in == null)
                throw new IllegalStateException("/crm/crm-data.json is not on the class path");
            JsonObject file = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new CrmServer(file, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String BaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void Stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized List<String> SentSms() {
        return new ArrayList<>(sentSms);
    }

    public synchronized List<JsonObject> Grievances() {
        return Copy(complaints);
    }

    public synchronized List<JsonObject> Enteghads() {
        return Copy(critiques);
    }

    public synchronized List<JsonObject> Answers() {
        return Copy(answers);
    }

    public synchronized byte[] Voice(int trackingCode) {
        byte[] voice = voices.get(trackingCode);
        return voice == null ? null : voice.clone();
    }

    public static void main(String[] args) {
        CrmServer crm = Start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(crm.BaseUrl());
    }

    // ---------------------------------------------------------------- plumbing

    private void Dispatch(HttpExchange exchange, Map<String, Handler> handlers) throws IOException {
        Reply reply;
        try {
            String name = exchange.getRequestURI().getPath().substring(PREFIX.length());
            Handler handler = handlers.get(name);
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (handler == null)
                reply = Error(404, "unknown endpoint " + name);
            else if (!"POST".equals(exchange.getRequestMethod()))
                reply = Error(405, "only POST");
            else
                reply = handler.Handle(exchange, body);
        } catch (RuntimeException e) {
            reply = Error(400, "bad request: " + e);
        } catch (Exception e) {
            reply = Error(500, e.toString());
        }
        System.out.println("[crm] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        byte[] out = reply.text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Reply Error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return new Reply(status, JSON, error.toString());
    }

    private static Reply Data(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("data", rows);
        return new Reply(200, JSON, data.toString());
    }

    private static JsonObject Json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String Text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static List<JsonObject> Copy(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : list)
            copy.add(o.deepCopy());
        return copy;
    }

    private JsonObject FindCustomer(JsonObject login) {
        String nationalCode = Text(login, "NationalCode");
        String phone = Text(login, "Phone");
        for (JsonElement c : customers) {
            JsonObject customer = c.getAsJsonObject();
            if (Text(customer, "SPER_MLI_ECO_COD").equals(nationalCode) && Text(customer, "SADD_MBL").equals(phone))
                return customer;
        }
        return null;
    }

    private JsonObject FindCar(int serial) {
        for (JsonElement c : customers)
            for (JsonElement car : c.getAsJsonObject().getAsJsonArray("cars"))
                if (car.getAsJsonObject().get("PRPS_RPS").getAsInt() == serial)
                    return car.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- sign in

    private synchronized Reply Login(HttpExchange exchange, byte[] body) {
        JsonObject customer = FindCustomer(Json(body));
        if (customer == null)
            return Error(404, "customer not found");

        String mobile = Text(customer, "SADD_MBL");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        String sms = "نمونه خودرو - کد تایید شما: " + code;
        sentSms.add(sms);
        System.out.println("[crm] SMS to " + mobile + ": " + sms);

        JsonObject user = customer.deepCopy();
        user.remove("cars");
        JsonArray rows = new JsonArray();
        rows.add(user);
        return Data(rows);
    }

    private synchronized Reply Verify(HttpExchange exchange, byte[] body) {
        JsonObject verify = Json(body);
        String mobile = Text(verify, "MobileNumber");
        String code = codes.get(mobile);
        if (code == null || !code.equals(Text(verify, "Code")))
            return Error(400, "Verification failed");
        codes.remove(mobile);
        return new Reply(200, TEXT, "Verification successful");
    }

    // ---------------------------------------------------------------- cars and complaints

    private synchronized Reply GetCars(HttpExchange exchange, byte[] body) {
        JsonObject customer = FindCustomer(Json(body));
        if (customer == null)
            return Error(404, "customer not found");
        JsonArray rows = new JsonArray();
        for (JsonElement c : customer.getAsJsonArray("cars")) {
            JsonObject car = c.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("EITM_FAR_NAM", car.get("EITM_FAR_NAM"));
            row.add("PRPS_SRL", car.get("PRPS_SRL"));
            row.add("SPER_NAM", customer.get("SPER_NAM"));
            row.add("SPER_FML", customer.get("SPER_FML"));
            row.add("SPER_FTH_NAM", customer.get("SPER_FTH_NAM"));
            row.add("SADD_MBL", customer.get("SADD_MBL"));
            row.add("SPER_MLI_ECO_COD", customer.get("SPER_MLI_ECO_COD"));
            row.addProperty("PRPS_RPS", car.get("PRPS_RPS").getAsInt());
            row.add("SIVO_BIL_NUM", car.get("SIVO_BIL_NUM"));
            row.add("SSCN_CNT_NUM", car.get("SSCN_CNT_NUM"));
            row.add("SSCN_CNT_DTE", car.get("SSCN_CNT_DTE"));
            rows.add(row);
        }
        return Data(rows);
    }

    private synchronized Reply GetAllShekayat(HttpExchange exchange, byte[] body) {
        JsonObject login = Json(body);
        JsonObject customer = FindCustomer(login);
        if (customer == null)
            return Error(404, "customer not found");
        List<Integer> owned = new ArrayList<>();
        for (JsonElement car : customer.getAsJsonArray("cars"))
            owned.add(car.getAsJsonObject().get("PRPS_RPS").getAsInt());
        List<Integer> serials = new ArrayList<>();
        for (String s : Text(login, "VIN").split(","))
            if (s.trim().matches("\\d+") && owned.contains(Integer.valueOf(s.trim())))
                serials.add(Integer.valueOf(s.trim()));

        JsonArray rows = new JsonArray();
        for (JsonObject complaint : complaints) {
            int serial = complaint.get("STYC_SPAL_PRPS_RPS").getAsInt();
            if (!serials.contains(serial))
                continue;
            JsonObject row = new JsonObject();
            row.add("STYC_TITLE", complaint.get("STYC_TITLE"));
            row.addProperty("STYC_TYC", String.valueOf(complaint.get("STYC_TYC").getAsInt()));
            row.addProperty("PRPS_SRL", serial);
            rows.add(row);
        }
        return Data(rows);
    }

    /** Stores a complaint or critique and gives it the next tracking code, or null if invalid. */
    private JsonObject Store(String title, String text, String serial, String type, List<JsonObject> into) {
        if (title.isEmpty() || !serial.matches("\\d+") || FindCar(Integer.parseInt(serial)) == null)
            return null;
        JsonObject entry = new JsonObject();
        entry.addProperty("STYC_TYC", ++lastTrackingCode);
        entry.addProperty("STYC_SPAL_PRPS_RPS", Integer.parseInt(serial));
        entry.addProperty("STYC_TITLE", title);
        entry.addProperty("STYC_DES_ONE", text);
        entry.addProperty("STYC_DES_TWO", "");
        entry.addProperty("STYC_STT", "1");
        entry.addProperty("STYC_DTE", new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
        entry.addProperty("STYC_TYP", type);
        entry.addProperty("STYC_VOICE_ADR", "");
        into.add(entry);
        return entry;
    }

    private synchronized Reply SetEntry(byte[] body, List<JsonObject> into, String type) {
        JsonObject model = Json(body);
        JsonObject entry = Store(Text(model, "STYC_TITLE"), Text(model, "STYC_DES_ONE"),
                Text(model, "STYC_SPAL_PRPS_RPS"), type, into);
        if (entry == null)
            return Error(400, "title and a known serial are required");
        JsonObject id = new JsonObject();
        id.addProperty("id", String.valueOf(entry.get("STYC_TYC").getAsInt()));
        return new Reply(200, JSON, id.toString());
    }

    private synchronized Reply SetEntryWithVoice(HttpExchange exchange, byte[] body, List<JsonObject> into, String type) {
        Map<String, Part> parts = Multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        if (parts == null)
            return Error(400, "multipart/form-data expected");
        JsonObject entry = Store(PartText(parts, "title"), PartText(parts, "description"),
                PartText(parts, "serial"), type, into);
        if (entry == null)
            return Error(400, "title and a known serial are required");
        Part audio = parts.get("audioFile");
        if (audio != null) {
            int code = entry.get("STYC_TYC").getAsInt();
            voices.put(code, audio.data);
            entry.addProperty("STYC_VOICE_ADR", audio.fileName == null ? "voice-" + code : audio.fileName);
        }
        JsonObject id = new JsonObject();
        id.addProperty("id", String.valueOf(entry.get("STYC_TYC").getAsInt()));
        JsonObject reply = new JsonObject();
        reply.addProperty("response", id.toString());
        return new Reply(200, JSON, reply.toString());
    }

    private synchronized Reply Peygiri(HttpExchange exchange, byte[] body) {
        int code = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsInt();
        JsonArray rows = new JsonArray();
        List<JsonObject> all = new ArrayList<>(complaints);
        all.addAll(critiques);
        for (JsonObject entry : all) {
            if (entry.get("STYC_TYC").getAsInt() != code)
                continue;
            JsonObject row = new JsonObject();
            row.addProperty("STYC_SPAL_PRPS_RPS", entry.get("STYC_SPAL_PRPS_RPS").getAsLong());
            row.add("STYC_STT", entry.get("STYC_STT"));
            row.addProperty("STYC_TYC", code);
            row.add("STYC_DES_ONE", entry.get("STYC_DES_ONE"));
            row.add("STYC_DES_TWO", entry.get("STYC_DES_TWO"));
            row.add("STYC_DTE", entry.get("STYC_DTE"));
            row.add("STYC_TYP", entry.get("STYC_TYP"));
            rows.add(row);
        }
        // This reply's JSON is sent as a JSON string, a form the complaint page unwraps.
        return new Reply(200, JSON, new JsonPrimitive(Data(rows).text).toString());
    }

    // ---------------------------------------------------------------- surveys

    /** The customer's car whose chassis (PRPS_SRL) is the login body's VIN, or null. */
    private JsonObject CustomerCar(JsonObject login) {
        JsonObject customer = FindCustomer(login);
        if (customer == null)
            return null;
        for (JsonElement car : customer.getAsJsonArray("cars"))
            if (Text(car.getAsJsonObject(), "PRPS_SRL").equals(Text(login, "VIN")))
                return car.getAsJsonObject();
        return null;
    }

    private synchronized Reply GetSurvey(HttpExchange exchange, byte[] body) {
        JsonObject login = Json(body);
        if (FindCustomer(login) == null)
            return Error(404, "customer not found");
        JsonObject car = CustomerCar(login);
        JsonArray rows = new JsonArray();
        if (car == null)
            return Data(rows);
        int serial = car.get("PRPS_RPS").getAsInt();
        for (JsonElement id : car.getAsJsonArray("surveys")) {
            JsonObject survey = surveys.get(id.getAsInt());
            boolean answered = false;
            for (JsonObject answer : answers)
                answered |= answer.get("SIQA_SGVQ_SGUS_GUS").getAsInt() == id.getAsInt()
                        && answer.get("SIQA_SPAL_PRPS_RPS").getAsInt() == serial;
            JsonObject row = new JsonObject();
            row.add("PRPS_SRL", car.get("PRPS_SRL"));
            row.add("SGUS_COD", survey.get("SGUS_COD"));
            row.add("SGUS_NAM", survey.get("SGUS_NAM"));
            row.addProperty("SUPI_STS", answered ? "1" : "0");
            row.addProperty("SGUS_GUS", String.valueOf(id.getAsInt()));
            rows.add(row);
        }
        return Data(rows);
    }

    private synchronized Reply GetQuestionsSurvey(HttpExchange exchange, byte[] body) {
        String query = exchange.getRequestURI().getQuery();
        Matcher m = Pattern.compile("(?:^|&)id=(\\d+)").matcher(query == null ? "" : query);
        JsonObject survey = m.find() ? surveys.get(Integer.valueOf(m.group(1))) : null;
        if (survey == null)
            return Error(404, "survey not found");
        JsonArray rows = new JsonArray();
        for (JsonElement q : survey.getAsJsonArray("questions")) {
            JsonObject row = new JsonObject();
            row.addProperty("SQUC_QUC", q.getAsJsonObject().get("SQUC_QUC").getAsInt());
            row.add("SQUC_DES", q.getAsJsonObject().get("SQUC_DES"));
            rows.add(row);
        }
        return Data(rows);
    }

    private synchronized Reply SetAnswers(HttpExchange exchange, byte[] body) {
        JsonArray data = Json(body).getAsJsonArray("data");
        if (data == null || data.size() == 0)
            return Error(400, "no answers");
        List<JsonObject> received = new ArrayList<>();
        for (JsonElement a : data) {
            JsonObject answer = a.getAsJsonObject();
            JsonObject survey = surveys.get(answer.get("SIQA_SGVQ_SGUS_GUS").getAsInt());
            JsonObject car = FindCar(answer.get("SIQA_SPAL_PRPS_RPS").getAsInt());
            boolean known = false;
            if (survey != null)
                for (JsonElement q : survey.getAsJsonArray("questions"))
                    known |= q.getAsJsonObject().get("SQUC_QUC").getAsInt() == answer.get("SIQA_SGVQ_SQUC_QUC").getAsInt();
            if (!known || car == null || !Arrays.asList("0", "1").contains(Text(answer, "SIQA_ANS")))
                return Error(400, "unknown survey, question or car, or an answer other than 0/1");
            received.add(answer.deepCopy());
        }
        answers.addAll(received);
        return new Reply(200, TEXT, "Answers saved");
    }

    // ---------------------------------------------------------------- multipart/form-data

    private static String PartText(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? "" : new String(part.data, StandardCharsets.UTF_8).trim();
    }

    /** Splits a multipart/form-data body into its parts by name, or null if it is not one. */
    private static Map<String, Part> Multipart(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data"))
            return null;
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find())
            return null;
        byte[] first = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delimiter = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

        Map<String, Part> parts = new HashMap<>();
        int pos = IndexOf(body, first, 0);
        if (pos < 0)
            return null;
        pos += first.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersEnd = IndexOf(body, blank, pos);
            if (headersEnd < 0)
                return null;
            int end = IndexOf(body, delimiter, headersEnd + blank.length);
            if (end < 0)
                return null;
            Part part = new Part();
            String partName = null;
            for (String header : new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8).split("\r\n")) {
                if (!header.toLowerCase().startsWith("content-disposition:"))
                    continue;
                String value = header.substring("content-disposition:".length());
                Matcher n = name.matcher(value);
                Matcher f = fileName.matcher(value);
                partName = n.find() ? n.group(1) : null;
                part.fileName = f.find() ? f.group(1) : null;
            }
            part.data = Arrays.copyOfRange(body, headersEnd + blank.length, end);
            if (partName != null)
                parts.put(partName, part);
            pos = end + delimiter.length;
        }
        return parts;
    }

    private static int IndexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }
}
