// Stand-in for the app's backend (stubs/), which can't be had here: a small HTTP server on this
// machine's loopback that answers the app's AppServices calls from its data files and keeps the
// records sent to it. The JDK's HTTP server does the HTTP; Gson reads and writes the bodies.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class BackendStub private constructor(private val servidor: HttpServer) {
    private val gson = Gson()
    private val usuarios = leer("usuarios.json")
    private val campos = leer("campos.json")
    /** The records kept, by user and by the record's id on the phone. */
    private val registros = ConcurrentHashMap<String, JsonObject>()

    /** What the app takes as its BASE_URL to talk to this server. */
    val url: String get() = "http://127.0.0.1:${servidor.address.port}/api/"

    init {
        servidor.createContext("/api/login/siafepol") { responder(it) { login(formulario(it)) } }
        servidor.createContext("/api/siafepolv3/catalogos/") { responder(it) { catalogos(formulario(it)) } }
        servidor.createContext("/api/siafepolv3/store") { responder(it) { guardar(cuerpo(it).asJsonObject, nuevo = true) } }
        servidor.createContext("/api/siafepolv3/restore") { responder(it) { guardar(cuerpo(it).asJsonObject, nuevo = false) } }
        servidor.createContext("/api/siafepolv3/masivo") { responder(it) { masivo(cuerpo(it).asJsonArray) } }
        servidor.start()
    }

    fun registro(userId: Long, id: Long): JsonObject? = registros["$userId/$id"]

    /** Forgets every record kept, as a new backend would. */
    fun olvidar() = registros.clear()

    private fun login(datos: Map<String, String>): Pair<Int, Any> {
        val usuario = usuarios.map { it.asJsonObject }.firstOrNull {
            it["username"].asString == datos["username"] && it["password"].asString == datos["password"]
        } ?: return 200 to mapOf("success" to false, "msj" to "Usuario o contraseña incorrectos.")
        val data = usuario.deepCopy().apply { remove("password") }
        return 200 to mapOf("success" to true, "msj" to "Bienvenido", "data" to data)
    }

    private fun catalogos(datos: Map<String, String>): Pair<Int, Any> {
        val userId = datos["user_id"]?.toLongOrNull()
        val suyos = campos.map { it.asJsonObject }.filter { it["user_id"].asLong == userId }.map { campo ->
            campo.deepCopy().apply { remove("user_id") }
        }
        return 200 to mapOf("campos" to suyos)
    }

    private fun guardar(registro: JsonObject, nuevo: Boolean): Pair<Int, Any> {
        val id = registro["id"].asLong
        if (!conocido(registro)) return 401 to mapOf("status" to false, "msj" to "Usuario no autorizado.")
        val clave = "${registro["user_id"].asLong}/$id"
        if (nuevo && registros.putIfAbsent(clave, registro) != null) {
            return 200 to mapOf("status" to false, "msj" to "El registro ya existe.", "id_db_cel" to id)
        }
        if (!nuevo) registros[clave] = registro
        return 200 to mapOf("status" to true, "msj" to "Registro guardado.", "id_db_cel" to id)
    }

    private fun masivo(lista: JsonArray): Pair<Int, Any> {
        val guardados = lista.map { it.asJsonObject }.filter { conocido(it) }.map { registro ->
            registros["${registro["user_id"].asLong}/${registro["id"].asLong}"] = registro
            registro["id"].asLong
        }
        if (guardados.isEmpty()) return 401 to mapOf("status" to false, "msj" to "Usuario no autorizado.")
        return 200 to mapOf("status" to true, "msj" to "Se guardaron ${guardados.size} registros.", "id_db_cels" to guardados)
    }

    private fun conocido(registro: JsonObject) =
        usuarios.any { it.asJsonObject["user_id"].asLong == registro["user_id"]?.asLong }

    private fun responder(intercambio: HttpExchange, atender: () -> Pair<Int, Any>) {
        val (codigo, respuesta) = try {
            if (intercambio.requestMethod != "POST") 405 to mapOf("msj" to "Solo POST.") else atender()
        } catch (e: RuntimeException) {
            400 to mapOf("msj" to "Petición no válida: $e")
        }
        val bytes = gson.toJson(respuesta).toByteArray()
        intercambio.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        intercambio.sendResponseHeaders(codigo, bytes.size.toLong())
        intercambio.responseBody.use { it.write(bytes) }
    }

    private fun cuerpo(intercambio: HttpExchange) =
        JsonParser().parse(intercambio.requestBody.readBytes().toString(Charsets.UTF_8))

    private fun formulario(intercambio: HttpExchange): Map<String, String> =
        intercambio.requestBody.readBytes().toString(Charsets.UTF_8).split("&").filter { "=" in it }.associate {
            val (nombre, valor) = it.split("=", limit = 2)
            URLDecoder.decode(nombre, "UTF-8") to URLDecoder.decode(valor, "UTF-8")
        }

    private fun leer(archivo: String): JsonArray =
        JsonParser().parse(javaClass.getResource("/backend/$archivo")!!.readText()).asJsonArray

    companion object {
        /** Starts it on a free port of the loopback address. */
        fun iniciar(): BackendStub =
            BackendStub(HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0))
    }
}
