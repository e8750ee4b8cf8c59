// Stand-in for the app's server (the YMS resource server the handheld app talks to).
// This file: the in-memory data model, the seed-file loader and the licence cipher.
package stubs.server

import java.io.File
import java.time.LocalDateTime
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class User(val name: String, var password: String, var handheldGroup: Boolean, var sealApprover: Boolean)
class Handheld(val name: String, var site: String, var printer: String)
class Carrier(val name: String, val scac: String)
class Vendor(val name: String, val liveLoad: Boolean)
class Driver(
    val license: String, var state: String, var firstName: String, var lastName: String,
    var tractor: String, var dedicated: Boolean, var blocked: Boolean
)

class PlannedArrival(
    val iden: String, val trailer: String, val carrier: String, val bol: String, val time: String,
    val ibShipment: String, val poNumber: String, val appointmentId: String, val vendor: String,
    val priority: String, val asn: String, val loadType: String, val isEmpty: Boolean,
    val broker: String, val liveLoad: Boolean, var arrived: Boolean = false
)

class LocationGroup(val name: String, val type: String)
class Location(val group: String, val name: String, val checkDigit: String, val capacity: Int)

class Trailer(
    val number: String, var carrier: String, var type: String, var loadStatus: String, var process: String,
    var inYard: Boolean, var group: String, var location: String, var expectedSeal: String, var seal: String,
    var obShipment: String, var store: String, var bol: String,
    /** reason why this empty may not be picked up ("" = eligible) */
    var notEligible: String,
    /** hold reason that blocks a check-out ("" = none) */
    var hold: String,
    var vendor: String = "", var broker: String = "", var liveLoad: Boolean = false,
    /** open concerns (inspection points) */
    val concerns: MutableList<String> = mutableListOf()
)

class SealException(
    val name: String, val forCheckIn: Boolean, val forCheckOut: Boolean, val requiresApproval: Boolean,
    val showActual: Boolean, val showNew: Boolean, val showExpected: Boolean
)

class InspectionArea(val name: String, val points: MutableList<String> = mutableListOf())

/** A gate pass. kind is TRAILER, BOBTAIL or OTHER. */
class Ticket(
    val number: String, val kind: String, val license: String, val state: String,
    val firstName: String, val lastName: String, val tractor: String, val carrier: String,
    var trailerIn: String, var trailerOut: String, var ibGroup: String, var ibSpot: String, var checkDigit: String,
    val purpose: String = "", val plate: String = "", val handheld: String = "", val user: String = ""
) {
    var open = true
    val opened: String = LocalDateTime.now().toString()
    var closed = ""
    /** everything else the writes send (seals, concerns, comments, check-out details...) */
    val details = linkedMapOf<String, String>()
}

class PrintJob(val ticket: String, val printer: String, val handheld: String, val user: String) {
    val time: String = LocalDateTime.now().toString()
}

/** A Slack webhook POST: the request path, the raw JSON body and the "text" strings found in it. */
class SlackMessage(val path: String, val body: String, val texts: List<String>)

/** The whole state of the stand-in server. Access it under synchronized(model) while the server runs. */
class Model {
    var key0 = "REPLACE_WITH_32_BYTE_AES_KEY_000"
    var keyName = "YMSLicenseKey"
    var key1 = ""
    var iv1 = ""
    var defaultSite = "Site"
    var nextTicket = 1001

    val settings = linkedMapOf<String, String>()
    val labels = linkedMapOf<String, String>()
    val users = mutableListOf<User>()
    val handhelds = mutableListOf<Handheld>()
    val printers = mutableListOf<String>()
    val carriers = mutableListOf<Carrier>()
    val vendors = mutableListOf<Vendor>()
    val brokers = mutableListOf<String>()
    val trailerTypes = mutableListOf<String>()
    val loadStatuses = mutableListOf<String>()
    val drivers = mutableListOf<Driver>()
    val arrivals = mutableListOf<PlannedArrival>()
    val groups = mutableListOf<LocationGroup>()
    val locations = mutableListOf<Location>()
    val trailers = mutableListOf<Trailer>()
    val sealExceptions = mutableListOf<SealException>()
    val areas = mutableListOf<InspectionArea>()
    val purposes = mutableListOf<String>()
    val tickets = mutableListOf<Ticket>()
    val printJobs = mutableListOf<PrintJob>()
    val slackMessages = mutableListOf<SlackMessage>()

    fun label(token: String, default: String) = labels[token] ?: default
    fun settingOn(name: String) = settings.entries.any { it.key.equals(name, true) && it.value.equals("Y", true) }

    fun user(name: String) = users.find { it.name.equals(name, true) }
    fun driver(license: String) = drivers.find { it.license.equals(license, true) }
    fun carrier(name: String) = carriers.find { it.name.equals(name, true) }
    fun trailer(number: String) = trailers.find { it.number.equals(number.trim(), true) }
    fun ticket(number: String) = tickets.find { it.number == number.trim() }
    fun group(name: String) = groups.find { it.name.equals(name, true) }
    fun location(group: String, name: String) =
        locations.find { it.group.equals(group, true) && it.name.equals(name, true) }

    fun handheld(name: String): Handheld =
        handhelds.find { it.name.equals(name, true) } ?: Handheld(name, defaultSite, "").also { handhelds += it }

    /** trailers in the yard */
    fun yard() = trailers.filter { it.inYard }
    fun openTickets() = tickets.filter { it.open }
    fun occupants(loc: Location) =
        trailers.filter { it.inYard && it.group.equals(loc.group, true) && it.location.equals(loc.name, true) }
    fun isFree(loc: Location) = occupants(loc).size < loc.capacity
    /** the open ticket that will take this trailer out, if any */
    fun reservedBy(trailer: String) = openTickets().find { it.trailerOut.isNotEmpty() && it.trailerOut.equals(trailer, true) }

    // ---- licence cipher, as utils/THDCipher.kt of the app ----
    private fun unicode(text: String) = text.toByteArray().flatMap { listOf(it, 0.toByte()) }.toByteArray()
    private fun aes(mode: Int, key: String, iv: ByteArray, data: ByteArray): ByteArray =
        Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            init(mode, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv)); doFinal(data)
        }
    private fun b64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)

    /** key1 encrypted with key0/iv0, as PrAY_GetKeyPassPhrase answers it */
    fun wrappedKey1() = b64(aes(Cipher.ENCRYPT_MODE, key0, unicode("key0init"), key1.toByteArray()))
    fun wrappedIv1() = b64(aes(Cipher.ENCRYPT_MODE, key0, unicode("key0init"), iv1.toByteArray()))
    /** a licence as the app encrypts it (key1, iv1) */
    fun encrypt(plain: String) = b64(aes(Cipher.ENCRYPT_MODE, key1, unicode(iv1), plain.toByteArray()))
    /** the app's encrypted licence in plain text, or "" when it does not decrypt */
    fun decrypt(enc: String): String = try {
        if (enc.isBlank()) "" else String(aes(Cipher.DECRYPT_MODE, key1, unicode(iv1), Base64.getMimeDecoder().decode(enc.trim())))
    } catch (e: Exception) { "" }

    companion object {
        /**
         * Reads the seed file: one record a line, fields separated by '|', first field the record kind;
         * '#' starts a comment line. See seed.txt for the kinds and their fields.
         */
        fun load(file: File): Model = parse(file.readLines())

        fun parse(lines: List<String>): Model {
            val m = Model()
            for ((index, raw) in lines.withIndex()) {
                val line = raw.trim()
                if (line.isEmpty() || line.startsWith("#")) continue
                val f = line.split('|').map { it.trim() }
                fun s(i: Int) = f.getOrElse(i) { "" }
                fun b(i: Int) = s(i).equals("Y", true)
                when (s(0).lowercase()) {
                    "key0" -> m.key0 = s(1)
                    "passphrase" -> { m.keyName = s(1); m.key1 = s(2); m.iv1 = s(3) }
                    "site" -> m.defaultSite = s(1)
                    "setting" -> m.settings[s(1)] = s(2)
                    "label" -> m.labels[s(1)] = s(2)
                    "user" -> m.users += User(s(1), s(2), b(3), b(4))
                    "printer" -> m.printers += s(1)
                    "handheld" -> m.handhelds += Handheld(s(1), s(2), s(3))
                    "carrier" -> m.carriers += Carrier(s(1), s(2))
                    "vendor" -> m.vendors += Vendor(s(1), b(2))
                    "broker" -> m.brokers += s(1)
                    "trailertype" -> m.trailerTypes += s(1)
                    "loadstatus" -> m.loadStatuses += s(1)
                    "driver" -> m.drivers += Driver(s(1), s(2), s(3), s(4), s(5), b(6), b(7))
                    "psa" -> m.arrivals += PlannedArrival(
                        s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12), b(13), s(14), b(15)
                    )
                    "group" -> m.groups += LocationGroup(s(1), s(2))
                    "location" -> m.locations += Location(s(1), s(2), s(3), s(4).toIntOrNull() ?: 1)
                    "trailer" -> m.trailers += Trailer(
                        s(1), s(2), s(3), s(4), s(5), b(6), s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15)
                    )
                    "concern" -> m.trailer(s(1))?.concerns?.add(s(2)) ?: error("seed line ${index + 1}: unknown trailer")
                    "seal" -> m.sealExceptions += SealException(s(1), b(2), b(3), b(4), b(5), b(6), b(7))
                    "area" -> m.areas += InspectionArea(s(1))
                    "point" -> m.areas.find { it.name == s(1) }?.points?.add(s(2)) ?: error("seed line ${index + 1}: unknown area")
                    "purpose" -> m.purposes += s(1)
                    "ticket" -> m.tickets += Ticket(
                        s(1), s(2).uppercase(), s(3), s(4), s(5), s(6), s(7), s(8), s(9), s(10), s(11), s(12),
                        m.location(s(11), s(12))?.checkDigit ?: "", s(13), s(14)
                    )
                    else -> error("seed line ${index + 1}: unknown record kind '${s(0)}'")
                }
            }
            m.nextTicket = maxOf(m.nextTicket, (m.tickets.mapNotNull { it.number.toIntOrNull() }.maxOrNull() ?: 0) + 1)
            return m
        }
    }
}
