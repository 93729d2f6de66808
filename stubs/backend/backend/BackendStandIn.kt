package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Stand-in for the app's backend, which can't be had here: the media portal's api2 (login, SMS codes,
 * user info, library, item detail, credit bank), the app menu and the file store (item_consume).
 * Not the real server. An HTTP server on this machine (127.0.0.1) that answers from the data file
 * it reads (`data/data.json`: users with their passwords, phone numbers and libraries, the
 * catalogue, the files under `data/files/`) and from the state it keeps: the SMS codes it issues
 * and the sessions it opens. Statuses and headers as the client reads them: JSON bodies,
 * `{"status", "status_message"}` on errors, 441 for a session it doesn't know, `x-geoip`.
 */
class BackendStandIn(private val dataDir: File, port: Int = 0) {

    private val data: JsonObject = JsonParser.parseString(File(dataDir, "data.json").readText()).asJsonObject
    private val users = data.getAsJsonArray("users").map { it.asJsonObject }
    private val items = data.getAsJsonArray("items").map { it.asJsonObject }
    private val random = SecureRandom()

    /** Codes sent "by SMS", by phone number; a code is used once. */
    private val smsCodes = ConcurrentHashMap<String, String>()

    /** Open sessions and their users' ids. */
    private val sessions = ConcurrentHashMap<String, Int>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        executor = Executors.newCachedThreadPool()
        createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    /** The base the app's hosts are pointed at, for example `http://127.0.0.1:40123`. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): BackendStandIn = apply { server.start() }

    fun stop() = server.stop(0)

    /** The code last sent to [msisdn], as the phone would show it. */
    fun smsCodeFor(msisdn: String): String? = smsCodes[msisdn]

    /** Forgets every session, as the server does when they expire. */
    fun expireSessions() = sessions.clear()

    /** The Range header of the last file request, if it had one. */
    @Volatile
    var lastRange: String? = null
        private set

    @Volatile
    private var stall: Pair<Int, CountDownLatch>? = null

    /**
     * Files sent from now on stop after [bytes] bytes until [cutConnections] drops their
     * connections, as a network that fails midway; null sends them whole again.
     */
    fun stallFilesAfter(bytes: Int?) {
        stall = bytes?.let { it to CountDownLatch(1) }
    }

    /** Drops the connections of the stalled files. */
    fun cutConnections() = stall?.second?.countDown()

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = parseQuery(uri)
        val session = exchange.requestHeaders.getFirst("Session")
        println("[backend] ${exchange.requestMethod} ${uri.path} ${query.keys}")
        when (uri.path.removePrefix("/api2").trimEnd('/')) {
            "/login" -> login(exchange, query)
            "/send_sms_token" -> sendSmsToken(exchange, query)
            "/login_by_sms_token" -> loginBySmsToken(exchange, query)
            "/user_info" -> withUser(exchange, session) { user -> json(exchange, 200, obj("user_info", userJson(user, session!!))) }
            "/library" -> withUser(exchange, session) { user -> json(exchange, 200, obj("library", library(user, query["provider"]))) }
            "/creditbank" -> withUser(exchange, session) { user ->
                json(exchange, 200, obj("creditbank", obj("credit", JsonObject().apply { addProperty("points", user.get("points").asInt) })))
            }
            "/item_detail" -> itemDetail(exchange, query, session)
            "/app_menu" -> json(exchange, 200, obj("app_menu", data.getAsJsonArray("app_menu")))
            "/item_consume" -> withUser(exchange, session) { user -> itemConsume(exchange, query, user) }
            else -> {
                val cover = uri.path.substringAfter("/api2/cover/", "")
                if (cover.isNotEmpty() && File(dataDir, "files/$cover").isFile) {
                    file(exchange, File(dataDir, "files/$cover"), "image/png")
                } else {
                    error(exchange, 404, "Not found")
                }
            }
        }
    }

    private fun login(exchange: HttpExchange, query: Map<String, String>) {
        val name = query["username"].orEmpty()
        val user = users.firstOrNull { it.get("username").asString == name || it.get("email").asString == name }
        if (user == null || query["password"] != sha1(user.get("password").asString)) {
            error(exchange, 403, "Wrong username or password")
            return
        }
        json(exchange, 200, obj("login", userJson(user, openSession(user))))
    }

    private fun sendSmsToken(exchange: HttpExchange, query: Map<String, String>) {
        val msisdn = query["msisdn"].orEmpty()
        if (users.none { it.get("msisdn").asString == msisdn }) {
            error(exchange, 404, "Unknown phone number")
            return
        }
        val code = "%04d".format(random.nextInt(10000))
        smsCodes[msisdn] = code
        println("[backend] SMS to $msisdn: $code")
        json(exchange, 200, obj("send_sms_token", JsonObject().apply { addProperty("msisdn", msisdn) }))
    }

    private fun loginBySmsToken(exchange: HttpExchange, query: Map<String, String>) {
        val msisdn = query["msisdn"].orEmpty()
        val user = users.firstOrNull { it.get("msisdn").asString == msisdn }
        if (user == null || query["token"] == null || smsCodes[msisdn] != query["token"]) {
            error(exchange, 403, "Wrong code")
            return
        }
        smsCodes.remove(msisdn)
        json(exchange, 200, obj("login_by_sms_token", userJson(user, openSession(user))))
    }

    private fun itemDetail(exchange: HttpExchange, query: Map<String, String>, session: String?) {
        if (session != null && !sessions.containsKey(session)) {
            error(exchange, 441, "Unknown session")
            return
        }
        val item = find(query["item_id"])?.second
        if (item == null) error(exchange, 404, "Unknown item") else json(exchange, 200, obj("item_detail", item))
    }

    /** An item by its id, or the item that carries it as an edition (mutations) or a supplement (attachments), with that one's json. */
    private fun find(id: String?): Pair<JsonObject, JsonObject>? = items.firstNotNullOfOrNull { item ->
        val json = item.getAsJsonObject("json")
        val nested = listOf("mutations", "attachments").flatMap { json.getAsJsonArray(it)?.map { e -> e.asJsonObject }.orEmpty() }
        (listOf(json) + nested).firstOrNull { it.get("id").asString == id }?.let { item to it }
    }

    private fun itemConsume(exchange: HttpExchange, query: Map<String, String>, user: JsonObject) {
        val item = find(query["item_id"])?.first
        if (item == null || item.get("key").asString !in user.getAsJsonArray("library").map { it.asString }) {
            error(exchange, 404, "Not in the user's library")
            return
        }
        val details = query["details"]?.let { JsonParser.parseString(it).asJsonObject }
        val files = item.getAsJsonObject("file")
        val key = listOf("track", "format").firstNotNullOfOrNull { details?.get(it)?.takeUnless { v -> v.isJsonNull }?.asString } ?: files.keySet().first()
        val name = files.get(key)?.asString ?: files.get(files.keySet().first()).asString
        val type = when (name.substringAfterLast('.')) {
            "epub" -> "application/epub+zip"
            "pdf" -> "application/pdf"
            "wav" -> "audio/wav"
            else -> "application/octet-stream"
        }
        file(exchange, File(dataDir, "files/$name"), type)
    }

    /** Serves a file whole, or from a Range's start when If-Range (if sent) still names this file. */
    private fun file(exchange: HttpExchange, file: File, type: String) {
        val bytes = file.readBytes()
        val etag = "\"" + sha1(file.name + bytes.size) + "\""
        val range = exchange.requestHeaders.getFirst("Range")
        val ifRange = exchange.requestHeaders.getFirst("If-Range")
        val start = range?.let { Regex("bytes=(\\d+)-").find(it)?.groupValues?.get(1)?.toInt() }
            ?.takeIf { ifRange == null || ifRange == etag }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.responseHeaders.add("ETag", etag)
        exchange.responseHeaders.add("Accept-Ranges", "bytes")
        if (start != null && start >= bytes.size) {
            exchange.responseHeaders.add("Content-Range", "bytes */${bytes.size}")
            exchange.sendResponseHeaders(416, -1)
            return
        }
        val body = if (start != null) bytes.copyOfRange(start, bytes.size) else bytes
        if (start != null) exchange.responseHeaders.add("Content-Range", "bytes $start-${bytes.size - 1}/${bytes.size}")
        lastRange = range
        exchange.sendResponseHeaders(if (start != null) 206 else 200, body.size.toLong())
        val stalled = stall?.takeIf { it.first < body.size }
        if (stalled != null) {
            exchange.responseBody.write(body, 0, stalled.first)
            exchange.responseBody.flush()
            stalled.second.await(1, TimeUnit.MINUTES)
            // Closing short of the announced length drops the connection.
            throw IOException("connection cut")
        }
        exchange.responseBody.write(body)
    }

    private fun withUser(exchange: HttpExchange, session: String?, block: (JsonObject) -> Unit) {
        val userId = session?.let { sessions[it] }
        val user = users.firstOrNull { it.get("id").asInt == userId }
        if (user == null) error(exchange, 441, "Unknown session") else block(user)
    }

    private fun library(user: JsonObject, scope: String?): JsonArray {
        val owned = user.getAsJsonArray("library").map { it.asString }.toSet()
        return JsonArray().apply {
            items.filter { it.get("key").asString in owned && it.get("scope").asString == scope }
                .forEach { add(it.getAsJsonObject("json")) }
        }
    }

    private fun openSession(user: JsonObject): String {
        val session = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        sessions[session] = user.get("id").asInt
        return session
    }

    private fun userJson(user: JsonObject, session: String) = JsonObject().apply {
        addProperty("id", user.get("id").asInt)
        addProperty("username", user.get("username").asString)
        addProperty("email", user.get("email").asString)
        addProperty("msisdn", user.get("msisdn").asString)
        addProperty("session", session)
    }

    private fun error(exchange: HttpExchange, status: Int, message: String) =
        json(exchange, status, JsonObject().apply {
            addProperty("status", status)
            addProperty("status_message", message)
        })

    private fun json(exchange: HttpExchange, status: Int, body: JsonObject) {
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.responseHeaders.add("x-geoip", data.get("geoip").asString)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun obj(key: String, value: com.google.gson.JsonElement) = JsonObject().apply { add(key, value) }

    private fun parseQuery(uri: URI): Map<String, String> = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun sha1(text: String) = MessageDigest.getInstance("SHA1").digest(text.toByteArray())
        .joinToString("") { "%02x".format(it.toInt() and 0xff) }

    companion object {
        /** Runs the stand-in alone: `BackendStandIn <data dir> [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = BackendStandIn(File(args.getOrElse(0) { "stubs/backend/data" }), args.getOrNull(1)?.toInt() ?: 0).start()
            println("[backend] listening on ${backend.url}")
        }
    }
}
