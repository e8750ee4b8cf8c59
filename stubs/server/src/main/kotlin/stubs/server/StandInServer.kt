// Stand-in for the app's server (the YMS resource server the handheld app talks to).
// This file: the HTTP side (A_RunQuery, A_RunStoredProc, the Slack webhook) and how to start it,
// standalone (`main`, port as first argument, seed file as optional second) or from a test (`start`).
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** A running stand-in server. */
class Started internal constructor(
    val port: Int,
    /** the live model; read it under synchronized(model) */
    val model: Model,
    private val procedures: Procedures,
    private val server: HttpServer,
    private val pool: ExecutorService
) : AutoCloseable {
    /** the app's WNServer value for this server */
    val url get() = "http://127.0.0.1:$port/"
    /** runs an A_RunQuery command (as the app builds it) without HTTP */
    fun query(command: String) = procedures.runQuery(command)
    /** runs an A_RunStoredProc command (as the app builds it) without HTTP */
    fun storedProc(command: String) = procedures.runStoredProc(command)
    fun openTickets() = synchronized(model) { model.openTickets() }
    fun yard() = synchronized(model) { model.yard() }
    fun slackMessages() = synchronized(model) { model.slackMessages.toList() }
    fun stop() { server.stop(0); pool.shutdownNow() }
    override fun close() = stop()
}

object StandInServer {
    private const val DLL = "/resourceserver/resourcehttpserver.dll/"

    /** Starts on 127.0.0.1:[port] (0 = a free port) with the model seeded from [seed] (default: [findSeed]). */
    @JvmStatic @JvmOverloads
    fun start(port: Int = 0, seed: File? = null, log: Boolean = false): Started {
        val model = Model.load(seed ?: findSeed())
        val procedures = Procedures(model)
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        server.executor = pool
        server.createContext("/") { ex -> try { handle(ex, model, procedures, log) } finally { ex.close() } }
        server.start()
        return Started(server.address.port, model, procedures, server, pool)
    }

    /**
     * The seed file: the system property `standin.seed` if set, else `stubs/server/seed.txt` found from the
     * working directory or the compiled classes upwards (or `seed.txt` when that directory is stubs/server itself).
     */
    fun findSeed(): File {
        System.getProperty("standin.seed")?.let { return File(it) }
        val classes = runCatching { File(StandInServer::class.java.protectionDomain.codeSource.location.toURI()) }.getOrNull()
        return listOfNotNull(File("").absoluteFile, classes).asSequence()
            .flatMap { start -> generateSequence(start) { it.parentFile } }
            .flatMap { dir ->
                sequenceOf(File(dir, "stubs/server/seed.txt"),
                    File(dir, "seed.txt").takeIf { File(dir, "src/main/kotlin/stubs/server").isDirectory })
            }
            .filterNotNull().firstOrNull { it.isFile }
            ?: error("stand-in server: seed file stubs/server/seed.txt not found (set -Dstandin.seed=PATH)")
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.getOrNull(0)?.toIntOrNull() ?: error("usage: StandInServer <port> [seed-file]")
        val started = start(port, args.getOrNull(1)?.let(::File), log = true)
        Runtime.getRuntime().addShutdownHook(Thread { started.stop() })
        println("Stand-in server for the YMS app listening on ${started.url} (WNServer = ${started.url})")
        Thread.currentThread().join()
    }

    private fun handle(ex: HttpExchange, model: Model, procedures: Procedures, log: Boolean) {
        val path = ex.requestURI.rawPath
        val params = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }
        val (status, body) = try {
            when {
                ex.requestMethod == "GET" && path.endsWith(DLL + "A_RunQuery", true) ->
                    200 to procedures.runQuery(params["sn"] ?: "")
                ex.requestMethod == "GET" && path.endsWith(DLL + "A_RunStoredProc", true) ->
                    200 to procedures.runStoredProc(params["spp"] ?: "")
                ex.requestMethod == "POST" && path.contains("/services/") -> {
                    val json = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                    val message = SlackMessage(path, json, jsonTexts(json))
                    synchronized(model) { model.slackMessages += message }
                    if (log) println("slack message: ${message.texts.joinToString(" | ")}")
                    200 to "ok"
                }
                ex.requestMethod == "GET" && path == "/slack/messages" ->
                    200 to synchronized(model) { model.slackMessages.joinToString("") { it.body.replace("\n", " ") + "\n" } }
                else -> 404 to "not found: ${ex.requestMethod} $path"
            }
        } catch (e: UnknownProcedure) {
            404 to (e.message ?: "")
        } catch (e: Exception) {
            500 to e.toString()
        }
        if (log) println("${ex.requestMethod} $path ${params["sn"] ?: params["spp"] ?: ""} -> $status ${body.replace('\u000C', '|').replace("\n", "\\n")}")
        val bytes = body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** every "text":"..." string value of a JSON document, unescaped */
    private fun jsonTexts(json: String): List<String> =
        Regex("\"text\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").findAll(json).map { match ->
            Regex("\\\\(u[0-9a-fA-F]{4}|.)").replace(match.groupValues[1]) {
                val e = it.groupValues[1]
                when (e[0]) {
                    'n' -> "\n"; 't' -> "\t"; 'r' -> "\r"; 'b' -> "\b"; 'f' -> "\u000C"
                    'u' -> e.substring(1).toInt(16).toChar().toString()
                    else -> e
                }
            }
        }.toList()
}
