/*
 * Stand-in for the app's servers, which can't be had: the backend (accounts, profile, chats),
 * the chat stream, the image service and the news API, all in one HTTPS server on 127.0.0.1:443.
 * It does the work for real, in memory: accounts with "Bearer <token>" sessions, chat titles and
 * messages per user, answers computed from the question and streamed as server-sent events,
 * PNG images drawn from the prompt and served by path, news items from news.json filtered by
 * category and query. Runs and tests point the code's .example host names at it through
 * -Djdk.net.hosts.file=stubs/server/hosts and trust its certificate through
 * -Djavax.net.ssl.trustStore=stubs/server/truststore.p12 (see the pom's surefire argLine).
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.MultipartReader
import okio.Buffer

object StandInServer {
    private const val IMAGE_LIMIT = 10
    private val dir = File(System.getProperty("standin.dir", "stubs/server"))

    private class Account(
        var firstname: String, var lastname: String, val email: String, var password: String,
        val dateOfBirth: String, val gender: String, var deviceName: String, var image: String = "",
    )

    private class Title(val id: Int, val owner: Account, var title: String, val createdAt: String) {
        var pin = 0
        var updatedAt = createdAt
    }

    private class Message(val id: Int, val title: Title, val prompt: String, val response: String, val createdAt: String) {
        var favourite = "0"
        var updatedAt = createdAt
    }

    private class Image(val id: Int, val owner: Account, val promptId: Int, val prompt: String, val path: String)

    private class Reply(val code: Int, val body: JsonElement)

    private val ids = AtomicInteger(1)
    private val accounts = ConcurrentHashMap<String, Account>()
    private val sessions = ConcurrentHashMap<String, Account>()
    private val titles = ConcurrentHashMap<Int, Title>()
    private val messages = ConcurrentHashMap<Int, Message>()
    private val images = ConcurrentHashMap<Int, Image>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val feedback = mutableListOf<JsonObject>()
    private val news: List<JsonObject> by lazy {
        JsonParser.parseString(File(dir, "news.json").readText()).asJsonArray.map { it.asJsonObject }
    }

    /** Starts the server once per JVM; later calls, from any class loader, do nothing. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (System.getProperty("standin.running") != null) return
        System.setProperty("java.awt.headless", "true")
        val keys = KeyStore.getInstance("PKCS12")
        File(dir, "standin.p12").inputStream().use { keys.load(it, "changeit".toCharArray()) }
        val keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE")
        keyManagers.init(keys, "changeit".toCharArray())
        val tls = SSLContext.getInstance("TLS", "SunJSSE")
        tls.init(keyManagers.keyManagers, null, null)
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getByName(System.getProperty("standin.ip", "127.0.0.1")), 443), 50)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.executor = Executors.newCachedThreadPool { Thread(it, "stand-in").apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            try {
                serve(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
        System.setProperty("standin.running", "443")
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = queryOf(exchange.requestURI.rawQuery)
        if (path.endsWith("-chat/ask")) return stream(exchange, query["question"].orEmpty())
        files[path]?.let { return send(exchange, 200, "image/png", it) }
        if (path.startsWith("/news-images/")) {
            val item = news.getOrNull(path.removePrefix("/news-images/").removeSuffix(".png").toIntOrNull() ?: -1)
            if (item != null) return send(exchange, 200, "image/png", picture(str(item, "title"), 256))
        }
        val raw = exchange.requestBody.readBytes()
        val reply = synchronized(this) {
            runCatching { route(exchange, path, query, raw) }
                .getOrElse { Reply(400, obj("success" to false, "message" to "Bad request: ${it.message}")) }
        }
        send(exchange, reply.code, "application/json", reply.body.toString().toByteArray())
    }

    private fun route(exchange: HttpExchange, path: String, query: Map<String, String>, raw: ByteArray): Reply {
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val body = if (type.startsWith("application/json") && raw.isNotEmpty()) {
            JsonParser.parseString(String(raw)).asJsonObject
        } else JsonObject()
        when (path) {
            "/login" -> return login(body)
            "/register" -> return register(body)
            "/login-code" -> return loginCode(body)
            "/google-login" -> return googleLogin(body)
            "/user-by-email" -> return userByEmail(body)
            "/send" -> return ok(obj("success" to true, "data" to obj("response" to answer(query["prompt"].orEmpty()))))
            "/api/user/v2/google-search" -> return searchNews(body)
        }
        val token = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
        val user = sessions[token]
            ?: return Reply(401, obj("success" to false, "message" to "Unauthenticated."))
        return when (path) {
            "/user" -> ok(obj("success" to true, "message" to "", "data" to userJson(user, token)))
            "/logout" -> {
                sessions.remove(token)
                done("Logged out.")
            }
            "/reset-password" -> resetPassword(user, body)
            "/name" -> updateName(user, body)
            "/profile-image" -> uploadImage(user, type, raw)
            "/name-meaning" -> nameMeaning(body)
            "/feedback" -> sendFeedback(user, body)
            "/chats/save" -> saveChat(user, body)
            "/chats/titles" -> chatTitles(user)
            "/chats/by-title" -> chatsByTitle(user, body)
            "/chats/delete" -> deleteChat(user, body)
            "/chats/title" -> renameChat(user, body)
            "/chats/pin" -> pinChat(user, body)
            "/chats/favorite" -> favoriteChat(user, body)
            "/images/generate" -> generateImages(user, body)
            "/images" -> imageList(user)
            "/images/delete" -> deleteImage(user, body)
            else -> Reply(404, obj("success" to false, "message" to "Not found."))
        }
    }

    // ---- accounts ----

    private fun validation(errors: Map<String, String> = emptyMap(), token: String = ""): JsonObject {
        val data = obj("token" to token, "is_email_verified" to "1", "Status" to "1")
        for (field in listOf("firstname", "lastname", "email", "image", "password", "confirmpassword", "device_name", "date_of_birth")) {
            data.add(field, JsonArray().apply { errors[field]?.let { add(it) } })
        }
        return data
    }

    private fun failed(message: String, errors: Map<String, String> = emptyMap()) =
        ok(obj("success" to false, "message" to message, "data" to validation(errors)))

    private fun signIn(account: Account, message: String): Reply {
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        return ok(obj("success" to true, "message" to message, "data" to validation(token = token)))
    }

    private fun login(body: JsonObject): Reply {
        val account = accounts[str(body, "email").lowercase()] ?: return failed("Email not Found.")
        if (account.password.isEmpty() || account.password != str(body, "password")) return failed("Invalid password.")
        account.deviceName = str(body, "device_name")
        return signIn(account, "Login successful.")
    }

    private fun register(body: JsonObject): Reply {
        val email = str(body, "email").trim().lowercase()
        val errors = mutableMapOf<String, String>()
        if (str(body, "firstname").isBlank()) errors["firstname"] = "The firstname field is required."
        when {
            !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) -> errors["email"] = "The email must be a valid email address."
            accounts.containsKey(email) -> errors["email"] = "The email has already been taken."
        }
        val password = str(body, "password")
        if (password.isNotEmpty() && password.length < 8) errors["password"] = "The password must be at least 8 characters."
        if (password != str(body, "confirmpassword")) errors["confirmpassword"] = "The confirmpassword and password must match."
        if (errors.isNotEmpty()) return failed(errors.values.first(), errors)
        val account = Account(
            str(body, "firstname").trim(), str(body, "lastname").trim(), email, password,
            str(body, "date_of_birth"), str(body, "gender"), str(body, "device_name"),
        )
        accounts[email] = account
        return signIn(account, "Registered successfully.")
    }

    private fun loginCode(body: JsonObject): Reply {
        val account = accounts[str(body, "email").lowercase()] ?: return failed("Email not Found.")
        account.deviceName = str(body, "device_name")
        return signIn(account, "Signed in.")
    }

    private fun googleLogin(body: JsonObject): Reply {
        val email = str(body, "email").trim().lowercase()
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
            return ok(obj("home" to "home", "data" to obj("success" to "false", "message" to "The email must be a valid email address.", "data" to JsonObject())))
        }
        val account = accounts.getOrPut(email) { Account(str(body, "name"), "", email, "", "", "", "") }
        val user = obj("id" to account.email.hashCode(), "email" to account.email, "firstname" to account.firstname,
            "lastname" to account.lastname, "image" to account.image)
        return ok(obj("home" to "home", "data" to obj("success" to "true", "message" to "Signed in.", "data" to user)))
    }

    private fun userByEmail(body: JsonObject): Reply {
        val email = str(body, "email").lowercase()
        return if (accounts.containsKey(email)) done("A password reset link was sent to $email.")
        else ok(obj("success" to false, "message" to "Email not Found."))
    }

    private fun userJson(user: Account, token: String) = obj(
        "firstname" to user.firstname, "lastname" to user.lastname, "email" to user.email, "image" to user.image,
        "device_name" to user.deviceName, "date_of_birth" to user.dateOfBirth, "token" to token,
    )

    private fun resetPassword(user: Account, body: JsonObject): Reply {
        val password = str(body, "new_password")
        if (password.length < 8) return failed("The new password must be at least 8 characters.", mapOf("password" to "The new password must be at least 8 characters."))
        if (password != str(body, "confirm_password")) return failed("The passwords do not match.", mapOf("confirmpassword" to "The passwords do not match."))
        user.password = password
        return ok(obj("success" to true, "message" to "Password updated.", "data" to validation()))
    }

    private fun updateName(user: Account, body: JsonObject): Reply {
        if (str(body, "first_name").isBlank()) return ok(obj("success" to false, "message" to "The first name field is required."))
        user.firstname = str(body, "first_name").trim()
        user.lastname = str(body, "last_name").trim()
        return ok(obj("success" to true, "message" to "Name updated.", "data" to obj("firstname" to user.firstname, "lastname" to user.lastname)))
    }

    private fun uploadImage(user: Account, type: String, raw: ByteArray): Reply {
        val boundary = type.substringAfter("boundary=", "")
        val reader = if (boundary.isEmpty()) null else MultipartReader(Buffer().write(raw), boundary)
        while (reader != null) {
            val part = reader.nextPart() ?: break
            val disposition = part.headers["Content-Disposition"].orEmpty()
            val name = Regex("filename=\"([^\"]+)\"").find(disposition)?.groupValues?.get(1)
            if (name == null || !disposition.contains("name=\"image\"")) continue
            user.image = "/profile-images/" + name.replace(Regex("[^\\w.-]"), "_")
            files[user.image] = part.body.readByteArray()
            return ok(obj("success" to true, "message" to "Image uploaded.", "data" to user.image))
        }
        return ok(obj("success" to false, "message" to "The image field is required."))
    }

    /** The name's letters, vowels and letter sum reduced to one digit, as a name meaning. */
    private fun nameMeaning(body: JsonObject): Reply {
        val name = str(body, "name").trim()
        val letters = name.filter { it.isLetter() }
        if (letters.isEmpty()) return ok(obj("success" to false, "message" to "The name field is required."))
        var number = letters.lowercase().sumOf { if (it in 'a'..'z') it - 'a' + 1 else 0 }
        while (number > 9) number = number.toString().sumOf { it - '0' }
        val vowels = letters.count { it.lowercaseChar() in "aeiouy" }
        val meaning = "$name has ${letters.length} letters, $vowels of them vowels, and starts with " +
            "${letters.first().uppercaseChar()}. Its letters add up to the number $number."
        return ok(obj("success" to true, "data" to obj("meaning" to meaning)))
    }

    private fun sendFeedback(user: Account, body: JsonObject): Reply {
        if (str(body, "title").isBlank() || str(body, "message").isBlank()) {
            return ok(obj("success" to false, "message" to "The title and message fields are required."))
        }
        feedback += obj("from" to user.email, "email" to str(body, "email"), "title" to str(body, "title"), "message" to str(body, "message"))
        return done("Thank you for your feedback.")
    }

    // ---- chats ----

    private fun titleOf(user: Account, id: String) = titles[id.toIntOrNull() ?: -1]?.takeIf { it.owner === user }

    private fun titleJson(title: Title) = obj(
        "id" to title.id, "user_id" to title.owner.email, "title" to title.title,
        "created_at" to title.createdAt, "updated_at" to title.updatedAt,
    )

    /** Chat times are the server's own, from its clock, as "yyyy-MM-dd HH:mm:ss"; the date the app sends is not kept. */
    private fun saveChat(user: Account, body: JsonObject): Reply {
        val date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        val notSaved = obj("chat_id" to -1, "chat_time" to "", "title_id" to -1)
        if (str(body, "prompt").isBlank()) return ok(obj("success" to false, "data" to notSaved, "message" to "The prompt field is required."))
        val title = if (body.has("id")) {
            titleOf(user, str(body, "id")) ?: return ok(obj("success" to false, "data" to notSaved, "message" to "Chat not found."))
        } else {
            Title(ids.getAndIncrement(), user, str(body, "title").ifBlank { str(body, "prompt").take(40) }, date).also { titles[it.id] = it }
        }
        val message = Message(ids.getAndIncrement(), title, str(body, "prompt"), str(body, "response"), date)
        messages[message.id] = message
        title.updatedAt = date
        return ok(obj("success" to true, "data" to obj("chat_id" to message.id, "chat_time" to date, "title_id" to title.id), "message" to "Chat saved."))
    }

    private fun chatTitles(user: Account): Reply {
        val list = JsonArray()
        titles.values.filter { it.owner === user }.sortedWith(compareBy<Title>({ -it.pin }, { -it.id })).forEach { title ->
            val last = messages.values.filter { it.title === title }.maxByOrNull { it.id }
            list.add(obj("id" to title.id, "Ai_title" to title.title, "Ai_response" to last?.response.orEmpty(),
                "pin" to title.pin, "last_chat_time" to title.updatedAt))
        }
        return ok(obj("success" to true, "data" to list, "message" to ""))
    }

    private fun chatsByTitle(user: Account, body: JsonObject): Reply {
        val title = titleOf(user, str(body, "id"))
            ?: return ok(obj("success" to false, "data" to JsonArray(), "message" to "Chat not found."))
        val list = JsonArray()
        messages.values.filter { it.title === title }.sortedBy { it.id }.forEach {
            list.add(obj("id" to it.id, "promort" to it.prompt, "ai_response" to it.response,
                "favourite_chat" to it.favourite, "created_at" to it.createdAt))
        }
        return ok(obj("success" to true, "data" to list, "message" to ""))
    }

    private fun deleteChat(user: Account, body: JsonObject): Reply {
        val title = titleOf(user, str(body, "title_id"))
            ?: return ok(obj("success" to false, "data" to null, "message" to "Chat not found."))
        titles.remove(title.id)
        messages.values.removeIf { it.title === title }
        return ok(obj("success" to true, "data" to titleJson(title), "message" to "Chat deleted."))
    }

    private fun renameChat(user: Account, body: JsonObject): Reply {
        val title = titleOf(user, str(body, "id"))
            ?: return ok(obj("success" to false, "data" to null, "message" to "Chat not found."))
        if (str(body, "title").isBlank()) return ok(obj("success" to false, "data" to null, "message" to "The title field is required."))
        title.title = str(body, "title").trim()
        return ok(obj("success" to true, "data" to titleJson(title), "message" to "Title updated."))
    }

    private fun pinChat(user: Account, body: JsonObject): Reply {
        val title = titleOf(user, str(body, "title_id"))
        val pin = str(body, "pin_unpin")
        if (title == null || pin !in setOf("0", "1")) return ok(obj("success" to false, "data" to null, "message" to "Chat not found."))
        title.pin = pin.toInt()
        val data = obj("id" to title.id, "pin" to pin, "user_id" to user.email, "title_id" to title.id.toString(),
            "created_at" to title.createdAt, "updated_at" to title.updatedAt)
        return ok(obj("success" to true, "data" to data, "message" to if (pin == "1") "Chat pinned." else "Chat unpinned."))
    }

    private fun favoriteChat(user: Account, body: JsonObject): Reply {
        val message = messages[str(body, "chatId").toIntOrNull() ?: -1]?.takeIf { it.title.owner === user }
        val value = str(body, "favoriteValue")
        if (message == null || value !in setOf("0", "1")) return ok(obj("success" to false, "data" to null, "message" to "Chat not found."))
        message.favourite = value
        val data = obj("id" to message.id, "user_id" to user.email, "title_id" to message.title.id.toString(),
            "prompt_text" to message.prompt, "Ai_response" to message.response, "favourite_chat" to value,
            "created_at" to message.createdAt, "updated_at" to message.updatedAt)
        return ok(obj("success" to true, "data" to data, "message" to ""))
    }

    // ---- images ----

    private fun generateImages(user: Account, body: JsonObject): Reply {
        val prompt = str(body, "prompt").trim()
        val created = System.currentTimeMillis() / 1000
        fun refused(message: String) = ok(obj("created" to created,
            "data" to JsonArray().apply { add(obj("url" to "", "success" to false, "message" to message, "b64_json" to "")) }))
        if (prompt.isEmpty()) return refused("Invalid Prompt")
        val count = (body.get("n")?.asInt ?: 1).coerceIn(1, 3)
        if (images.values.count { it.owner === user } + count > IMAGE_LIMIT) return refused("Limit Reached")
        val size = when (str(body, "size")) { "256x256" -> 256; "1024x1024" -> 1024; else -> 512 }
        val promptId = ids.getAndIncrement()
        val list = JsonArray()
        repeat(count) { index ->
            val id = ids.getAndIncrement()
            val path = "/images/$id.png"
            files[path] = picture("$prompt #$index", size)
            images[id] = Image(id, user, promptId, prompt, path)
            list.add(obj("url" to path, "success" to true, "message" to "", "b64_json" to ""))
        }
        return ok(obj("created" to created, "data" to list))
    }

    private fun imageList(user: Account): Reply {
        val list = JsonArray()
        images.values.filter { it.owner === user }.sortedBy { it.id }.forEach {
            list.add(obj("image_url_id" to it.id, "prompt_text" to it.prompt, "image_prompt_id" to it.promptId, "image_link" to it.path))
        }
        return ok(obj("success" to true, "data" to list, "message" to ""))
    }

    /** The id names one image, or a generation: the result screens send its image_prompt_id. */
    private fun deleteImage(user: Account, body: JsonObject): Reply {
        val id = str(body, "id").toIntOrNull() ?: -1
        val gone = images.values.filter { it.owner === user && (it.id == id || it.promptId == id) }
        if (gone.isEmpty()) return ok(obj("success" to false, "message" to "Image not found."))
        gone.forEach { images.remove(it.id); files.remove(it.path) }
        return done("Image deleted.")
    }

    /** A size x size PNG: a background and one disc per word, coloured and placed by its hash. */
    private fun picture(text: String, size: Int): ByteArray {
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(text.hashCode() and 0xFFFFFF)
        graphics.fillRect(0, 0, size, size)
        text.split(Regex("\\s+")).filter { it.isNotEmpty() }.forEachIndexed { index, word ->
            val hash = (word + index).hashCode()
            val radius = size / 10 + (word.length * size / 40).coerceAtMost(size / 3)
            graphics.color = Color(hash and 0xFFFFFF).brighter()
            graphics.fillOval(Math.floorMod(hash, size) - radius, Math.floorMod(hash / size, size) - radius, radius * 2, radius * 2)
        }
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    // ---- chat stream ----

    /**
     * Streams the answer as "update" events, a word at a time (newlines sent as \n), then the
     * title after a <TITLE START> line, then <END_STREAMING_SSE>.
     */
    private fun stream(exchange: HttpExchange, question: String) {
        if (!exchange.requestHeaders.getFirst("Authorization").orEmpty().matches(Regex("Bearer \\S+"))) {
            return send(exchange, 401, "application/json", """{"success":false,"message":"Unauthenticated."}""".toByteArray())
        }
        if (question.isBlank()) {
            return send(exchange, 400, "application/json", """{"success":false,"message":"The question field is required."}""".toByteArray())
        }
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        val out = exchange.responseBody
        fun event(text: String) {
            out.write(text.toByteArray())
            out.flush()
            Thread.sleep(5)
        }
        val words = question.split(Regex("\\s+")).filter { it.isNotEmpty() }
        val text = "<think>The question has ${words.size} words.</think>" + answer(question)
        Regex("\\S+\\s*").findAll(text).forEach { event("event: update\ndata: " + it.value.replace("\n", "\\n") + "\n\n") }
        event("event: update\ndata: <TITLE START>\n\n")
        val title = words.take(5).joinToString(" ").replaceFirstChar { it.uppercaseChar() }
        event("data: \"$title\"\n\n")
        event("data: <END_STREAMING_SSE>\n\n")
    }

    /** Works out an arithmetic expression in the question; otherwise describes the question. */
    fun answer(question: String): String {
        val expression = Regex("[-+*/().\\d\\s]+").findAll(question).map { it.value.trim() }
            .firstOrNull { part -> part.any { it.isDigit() } && part.any { it in "+-*/" } && part.length > 2 }
        if (expression != null) {
            val value = runCatching { Arithmetic(expression.replace(" ", "")).value() }.getOrNull()
            if (value != null) {
                val shown = if (value == Math.rint(value) && Math.abs(value) < 1e15) value.toLong().toString() else value.toString()
                return "$expression = $shown"
            }
        }
        val words = Regex("[\\p{L}\\p{N}']+").findAll(question).map { it.value }.toList()
        val longest = words.maxByOrNull { it.length }.orEmpty()
        return "You asked: \"${question.trim()}\"\nIt has ${words.size} words; the longest is \"$longest\"."
    }

    /** + - * / and parentheses over decimal numbers, by precedence. */
    private class Arithmetic(val text: String) {
        var at = 0

        fun value(): Double = sum().also { check(at == text.length) }

        private fun sum(): Double {
            var result = product()
            while (at < text.length && text[at] in "+-") result = if (text[at++] == '+') result + product() else result - product()
            return result
        }

        private fun product(): Double {
            var result = factor()
            while (at < text.length && text[at] in "*/") result = if (text[at++] == '*') result * factor() else result / factor()
            return result
        }

        private fun factor(): Double {
            if (text[at] == '-') {
                at++
                return -factor()
            }
            if (text[at] == '(') {
                at++
                val result = sum()
                check(text[at++] == ')')
                return result
            }
            val start = at
            while (at < text.length && (text[at].isDigit() || text[at] == '.')) at++
            return text.substring(start, at).toDouble()
        }
    }

    // ---- news ----

    /** search is "For you" or "for-you" (every item), a category, or words that a title or source must hold. */
    private fun searchNews(body: JsonObject): Reply {
        val search = str(body, "search").trim()
        val words = search.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val list = JsonArray()
        news.forEachIndexed { index, item ->
            val matches = search.replace('-', ' ').equals("For you", true) || search.equals(str(item, "category"), true) ||
                (words.isNotEmpty() && words.all { "${str(item, "title")} ${str(item, "source")}".lowercase().contains(it) })
            if (matches) list.add(obj("type" to str(item, "category"), "title" to str(item, "title"), "source" to str(item, "source"),
                "time" to str(item, "time"), "image" to "https://headlines.example/news-images/$index.png",
                "link" to "https://headlines.example/articles/$index"))
        }
        return ok(obj("status" to "success", "data" to list))
    }

    // ---- plumbing ----

    private fun ok(body: JsonObject) = Reply(200, body)

    private fun done(message: String) = ok(obj("success" to true, "message" to message))

    private fun str(o: JsonObject, key: String): String = o.get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        for ((key, value) in pairs) when (value) {
            null -> add(key, null)
            is JsonElement -> add(key, value)
            is Boolean -> addProperty(key, value)
            is Number -> addProperty(key, value)
            else -> addProperty(key, value.toString())
        }
    }

    private fun queryOf(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun send(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
