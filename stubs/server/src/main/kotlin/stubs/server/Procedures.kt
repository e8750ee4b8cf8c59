// Stand-in for the app's server (the YMS resource server the handheld app talks to).
// This file: the procedures the app calls, A_RunQuery ones answering tables (header row first,
// rows split by \n, columns by \f) and A_RunStoredProc ones answering "Success" or "~message~.(Code n)".
package stubs.server

import java.time.LocalDateTime

class UnknownProcedure(name: String) : Exception("unknown procedure '$name'")

class Procedures(private val m: Model) {
    /** a refusal: an error row for queries (when they have error_message), `~message~.(Code n)` for stored procedures */
    private class Fail(message: String, val code: Int) : Exception(message)
    private fun fail(message: String, code: Int = 1): Nothing = throw Fail(message, code)

    /** positional arguments; a missing one reads as "" */
    class Args(private val values: List<String>) {
        operator fun get(i: Int) = values.getOrElse(i) { "" }.trim()
    }

    private class Query(val columns: () -> List<String>, val body: (Args) -> List<List<Any?>>)
    private val queries = HashMap<String, Query>()
    private val procs = HashMap<String, (Args) -> Unit>()

    private fun query(name: String, vararg columns: String, body: (Args) -> List<List<Any?>>) {
        queries[name.lowercase()] = Query({ columns.toList() }, body)
    }
    /** a query whose column names are token labels (PrAY_HHInit) */
    private fun labelled(name: String, columns: () -> List<String>, body: (Args) -> List<List<Any?>>) {
        queries[name.lowercase()] = Query(columns, body)
    }
    private fun proc(name: String, body: (Args) -> Unit) { procs[name.lowercase()] = body }

    /** runs `Name arg1,arg2,...` (digits bare, other values in single quotes with '' for ') and answers the table */
    fun runQuery(command: String): String = synchronized(m) {
        val name = command.substringBefore(' ').trim()
        val q = queries[name.lowercase()] ?: throw UnknownProcedure(name)
        val columns = q.columns()
        val rows = try {
            q.body(Args(parseQueryArgs(command.substringAfter(' ', ""))))
        } catch (e: Fail) {
            if ("error_message" !in columns) emptyList()
            else listOf(columns.map { when (it) { "error_message" -> e.message; "error_code" -> 1; else -> "" } })
        }
        table(columns, rows)
    }

    /** runs `Name |a1|a2|...|an` and answers "Success" or `~message~.(Code n)` */
    fun runStoredProc(command: String): String = synchronized(m) {
        val name = command.substringBefore(' ').trim()
        val p = procs[name.lowercase()] ?: throw UnknownProcedure(name)
        try {
            p(Args(command.substringAfter(' ', "").removePrefix("|").split('|')))
            "Success"
        } catch (e: Fail) {
            "~${e.message!!.replace(".", "").replace("~", "")}~.(Code ${e.code})"
        }
    }

    companion object {
        private const val MAX_ZONES = 500

        fun parseQueryArgs(text: String): List<String> {
            if (text.isBlank()) return emptyList()
            val out = mutableListOf<String>()
            val cur = StringBuilder()
            var quoted = false
            var i = 0
            while (i < text.length) {
                val c = text[i]
                when {
                    quoted && c == '\'' && text.getOrNull(i + 1) == '\'' -> { cur.append('\''); i++ }
                    c == '\'' -> quoted = !quoted
                    !quoted && c == ',' -> { out += cur.toString(); cur.clear() }
                    else -> cur.append(c)
                }
                i++
            }
            out += cur.toString()
            return out
        }

        private fun cell(v: Any?): String = when (v) {
            null -> ""
            is Boolean -> if (v) "1" else "0"
            else -> v.toString().replace(Regex("[\\n\\r\\u000C]"), " ").let { if (it.equals("null", true)) "" else it }
        }

        fun table(columns: List<String>, rows: List<List<Any?>>) = buildString {
            (listOf(columns) + rows).forEach { append(it.joinToString("\u000C", transform = ::cell)).append('\n') }
        }
    }

    // ---------------------------------------------------------------- helpers

    private fun String.isNull() = isEmpty() || equals("null", true)
    private fun lbl(token: String, default: String) = m.label(token, default)
    /** the licence the app sent: the plain slot, else the encrypted slot decrypted */
    private fun licence(plain: String, enc: String) = plain.ifEmpty { m.decrypt(enc) }
    /** a slot that holds either the plain or the encrypted licence */
    private fun anyLicence(s: String) = m.decrypt(s).ifEmpty { s }
    private fun points(list: String) = list.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    private fun scac(carrier: String) = m.carrier(carrier)?.scac ?: ""

    private fun openTicket(gatePass: String): Ticket {
        if (gatePass.isEmpty()) fail("GATE PASS IS REQUIRED")
        val t = m.ticket(gatePass) ?: fail("GATE PASS $gatePass NOT FOUND")
        if (!t.open) fail("GATE PASS $gatePass IS ALREADY CLOSED")
        return t
    }

    private fun checkDriver(t: Ticket, licence: String) {
        if (licence.isNotEmpty() && !licence.equals(t.license, true)) fail("DRIVER DOES NOT MATCH GATE PASS ${t.number}", 7)
    }

    /** value of a trailer attribute named by its token, null for a token the trailer does not carry */
    private fun trailerValue(t: Trailer, token: String): String? = when (token.lowercase()) {
        "~trailer~", "~trailer number~" -> t.number
        "~carrier~" -> t.carrier
        "~trailer type~" -> t.type
        "~load status~" -> t.loadStatus
        "~process~" -> t.process
        "~custom3~" -> t.expectedSeal
        "~seal~" -> t.seal
        "~ob schedule id~" -> t.obShipment
        "~destination~" -> t.store
        "~bol number~" -> t.bol
        "~account~" -> t.vendor
        "~custom17~" -> t.broker
        else -> null
    }

    private fun arrivalMatches(p: PlannedArrival, token: String, value: String): Boolean = when (token.lowercase()) {
        "~ib schedule id~" -> p.ibShipment.equals(value, true)
        "~po number~" -> p.poNumber.equals(value, true)
        "~custom2~" -> p.appointmentId.equals(value, true)
        "~trailer number~", "~trailer~" -> value.replace(" ", "").let {
            p.trailer.contains(it, true) || (scac(p.carrier) + p.trailer).contains(it, true)
        }
        else -> fail("UNKNOWN ATTRIBUTE $token")
    }

    /** why an empty in the yard may not be picked up, "" when it may */
    private fun notEligible(t: Trailer): String = when {
        t.hold.isNotEmpty() -> "ON HOLD - ${t.hold}"
        t.notEligible.isNotEmpty() -> t.notEligible
        else -> m.reservedBy(t.number)?.let { "RESERVED FOR GATE PASS ${it.number}" } ?: ""
    }
    private fun yardEmpties() = m.yard().filter { it.loadStatus.equals("Empty", true) }

    /** checks a trailer the driver wants to leave with, for check-in pickups */
    private fun pickupTrailer(number: String): String {
        if (number.isEmpty()) return ""
        val t = m.trailer(number)?.takeIf { it.inYard } ?: fail("PICKUP TRAILER $number IS NOT IN THE YARD", 6)
        val why = if (t.loadStatus.equals("Empty", true)) notEligible(t)
            else t.hold.ifEmpty { m.reservedBy(t.number)?.let { "RESERVED FOR GATE PASS ${it.number}" } ?: "" }
        if (why.isNotEmpty()) fail("PICKUP TRAILER ${t.number} NOT ALLOWED - $why", 6)
        return t.number
    }

    /** checks that gate pass t may take trailer `number` out of the yard */
    private fun checkOutAllowed(t: Ticket, number: String): Trailer {
        if (t.kind == "OTHER") fail("GATE PASS ${t.number} IS A VISITOR PASS")
        val tr = m.trailer(number)?.takeIf { it.inYard } ?: fail("TRAILER $number IS NOT IN THE YARD", 3)
        if (tr.hold.isNotEmpty()) fail("TRAILER ${tr.number} IS ON HOLD - ${tr.hold}", 3)
        m.reservedBy(tr.number)?.let { if (it !== t) fail("TRAILER ${tr.number} IS RESERVED FOR GATE PASS ${it.number}", 3) }
        if (t.trailerOut.isNotEmpty() && !t.trailerOut.equals(tr.number, true))
            fail("GATE PASS ${t.number} IS FOR TRAILER ${t.trailerOut}", 3)
        return tr
    }

    /** the driver may enter: has a licence, is not blocked and has no open gate pass */
    private fun admit(licence: String) {
        if (licence.isEmpty()) fail("DRIVER LICENSE IS REQUIRED", 2)
        if (m.driver(licence)?.blocked == true) fail("DRIVER $licence IS BLOCKED", 2)
        m.openTickets().find { it.license.equals(licence, true) }
            ?.let { fail("DRIVER $licence ALREADY HAS OPEN GATE PASS ${it.number}", 2) }
    }

    private fun freeLocation(groupType: String): Location? =
        m.groups.filter { it.type.equals(groupType, true) }
            .flatMap { g -> m.locations.filter { it.group.equals(g.name, true) } }
            .firstOrNull { m.isFree(it) }

    private fun newTicket(
        kind: String, licence: String, state: String, first: String, last: String, tractor: String, carrier: String,
        handheld: String, user: String, trailerIn: String = "", trailerOut: String = "", spot: Location? = null,
        purpose: String = "", plate: String = ""
    ): Ticket {
        val d = m.driver(licence) ?: Driver(licence, state, first, last, tractor, false, false).also { m.drivers += it }
        if (tractor.isNotEmpty()) d.tractor = tractor
        val t = Ticket(
            (m.nextTicket++).toString(), kind, d.license, state.ifEmpty { d.state }, first.ifEmpty { d.firstName },
            last.ifEmpty { d.lastName }, tractor, carrier, trailerIn, trailerOut, spot?.group ?: "", spot?.name ?: "",
            spot?.checkDigit ?: "", purpose, plate, handheld, user
        )
        m.tickets += t
        print(t, handheld, user, required = false)
        return t
    }

    private fun print(t: Ticket, handheld: String, user: String, required: Boolean) {
        val printer = m.handhelds.find { it.name.equals(handheld, true) }?.printer ?: ""
        if (printer.isNotEmpty()) m.printJobs += PrintJob(t.number, printer, handheld, user)
        else if (required) fail("NO PRINTER ASSIGNED TO HANDHELD $handheld", 4)
    }

    private fun close(t: Ticket, vararg details: Pair<String, String>) {
        t.open = false
        t.closed = LocalDateTime.now().toString()
        t.details += details.filter { it.second.isNotEmpty() }
    }

    private fun summaryColumns() = listOf(
        lbl("~Trailer Number~", "Trailer Number"), lbl("~Carrier~", "Carrier"), lbl("~Load Status~", "Load Type"),
        lbl("~OB Schedule ID~", "OB TMS Shipment #"), lbl("~Destination~", "Store"), "ticket_number"
    )

    // ---------------------------------------------------------------- catalogue

    init {
        // ---- session, configuration, printers
        query("PrAY_ValidateHandHeldUser", "COLUMN1") { a ->
            val u = m.user(a[0])
            listOf(listOf(when { u == null -> 1; u.password != a[1] -> 2; !u.handheldGroup -> 3; else -> 0 }))
        }
        query("PrAY_GetClientSite", "site_name") { a ->
            if (a[0].isNull()) emptyList() else listOf(listOf(m.handheld(a[0]).site))
        }
        query("PrAY_HHGetPrinter", "printer_name") { a ->
            if (a[0].isNull()) m.printers.map { listOf(it) }
            else listOf(m.handheld(a[0]).printer).filter { it.isNotEmpty() }.map { listOf(it) }
        }
        query("PrAY_HHInit", "field_name", "field_value") { a ->
            fun pick(names: String, from: Map<String, String>) = names.split(';').map { it.trim() }.filter { it.isNotEmpty() }
                .mapNotNull { n -> from.entries.find { it.key.equals(n, true) }?.let { listOf(it.key, it.value) } }
            pick(a[0], m.labels) + pick(a[1], m.settings)
        }
        query("PrAY_GetKeyPassPhrase", "key1_value", "init_vector1") { a ->
            if (a[0].equals(m.keyName, true)) listOf(listOf(m.wrappedKey1(), m.wrappedIv1())) else emptyList()
        }
        proc("PtAY_ClientPrinterAssign") { a ->
            if (a[1].isNull()) fail("HANDHELD NAME IS REQUIRED")
            val printer = if (a[0].isNull()) "" else m.printers.find { it.equals(a[0], true) } ?: fail("PRINTER ${a[0]} NOT FOUND")
            m.handheld(a[1]).printer = printer
        }
        proc("PtAY_PrintTicket") { a ->
            print(m.ticket(a[0]) ?: fail("GATE PASS ${a[0]} NOT FOUND"), a[1], a[2], required = true)
        }

        // ---- trailer-in appointment lookup
        query("PrAY_HHPlannedSiteArrivalMatch", "trailer_iden", "id_3", "bol_7", "planned_site_arrival_time_95") { a ->
            if (a[2].isEmpty()) emptyList()
            else m.arrivals.filter { !it.arrived && arrivalMatches(it, a[1], a[2]) }.map { listOf(it.iden, it.trailer, it.bol, it.time) }
        }
        labelled("PrAY_HHPSASummary", {
            listOf(
                lbl("~Planned Arrival Time~", "Planned Site Arrival Time"), lbl("~IB Schedule ID~", "IB TMS Shipment #"),
                lbl("~Account~", "Vendor"), lbl("~Custom14~", "Priority"), lbl("~Custom41~", "ASN #"),
                lbl("~Load Status~", "Load Type"), "is_empty", lbl("~Carrier~", "Carrier"),
                lbl("~Custom17~", "Broker Carrier"), lbl("~Live Load~", "Live Load"), "warning_message"
            )
        }) { a ->
            m.arrivals.filter { it.iden.equals(a[1], true) }.map {
                listOf(it.time, it.ibShipment, it.vendor, it.priority, it.asn, it.loadType, it.isEmpty, it.carrier,
                    it.broker, it.liveLoad, if (it.arrived) "SHIPMENT ALREADY ARRIVED" else "")
            }
        }

        // ---- drivers, value lists, trailers
        query("PrAY_HHGetDriverFromLicense", "last_name", "first_name", "license", "state", "country",
            "is_dedicated", "is_blocked", "error_message") { a ->
            val digits = licence(a[1], a[2])
            if (digits.isEmpty()) emptyList()
            else m.drivers.filter { it.license.endsWith(digits, true) }.map {
                listOf(it.lastName, it.firstName, m.encrypt(it.license), it.state, it.tractor, it.dedicated, it.blocked, "")
            }
        }
        query("PrAY_HHGetValueList", "value", "error_message") { a ->
            val prefix = if (a[2].isNull()) "" else a[2]
            when (a[1].lowercase()) {
                "~carrier~" -> m.carriers.map { it.name }
                "~scac~" -> m.carriers.filter { it.scac.startsWith(prefix, true) }.map { it.name }
                "~trailer type~" -> m.trailerTypes
                "~load status~" -> m.loadStatuses
                "~account~" -> m.vendors.map { it.name }
                "~custom17~" -> m.brokers
                else -> fail("UNKNOWN ATTRIBUTE ${a[1]}")
            }.filter { a[1].equals("~SCAC~", true) || it.startsWith(prefix, true) }.map { listOf(it, "") }
        }
        query("PrAYthd_HHGetTrailerType", "has_trailer_type", "pShowTrailerType") { a ->
            val t = m.trailer(a[2])?.takeIf { a[1].isEmpty() || it.carrier.equals(a[1], true) }
            val has = t != null && t.type.isNotEmpty()
            listOf(listOf(has, !has))
        }
        query("PrAYthd_HHTrailerNumberValidate", "trailer_number", "trailer_type", "error_message") { a ->
            val number = a[1].uppercase()
            if (!Regex("[A-Z0-9-]{1,15}").matches(number)) fail("INVALID TRAILER NUMBER ${a[1]}")
            if (m.carrier(a[0]) == null) fail("CARRIER ${a[0]} NOT FOUND")
            val t = m.trailer(number)
            if (t?.inYard == true) fail("TRAILER ${t.number} IS ALREADY IN THE YARD")
            listOf(listOf(t?.number ?: number, t?.type ?: "", ""))
        }
        query("PrAY_IsAccountLiveLoad", "live_load") { a ->
            listOf(listOf(m.vendors.find { it.name.equals(a[0], true) }?.liveLoad ?: false))
        }
        proc("PtAY_TrailerTypeAdd") { a ->
            if (a[0].isEmpty()) fail("TRAILER TYPE IS REQUIRED")
            if (m.trailerTypes.any { it.equals(a[0], true) }) fail("TRAILER TYPE ${a[0]} ALREADY EXISTS")
            m.trailerTypes += a[0]
        }

        // ---- seal and inspection
        query("PrAYthd_HHGetSealExceptionForCheckIn", "custom51") { _ ->
            m.sealExceptions.filter { it.forCheckIn }.map { listOf(it.name) }
        }
        query("PrAYthd_HHGetSealExceptionForCheckOut", "custom51") { _ ->
            m.sealExceptions.filter { it.forCheckOut }.map { listOf(it.name) }
        }
        query("PrAYthd_HHGetSealExceptionFlow", "requires_approval", "show_actual_seal", "show_new_seal", "show_expected_seal") { a ->
            m.sealExceptions.filter { it.name.equals(a[0], true) }
                .map { listOf(it.requiresApproval, it.showActual, it.showNew, it.showExpected) }
        }
        query("PrAYthd_HHValidateSealApprover", "valid") { a -> listOf(listOf(m.user(a[0])?.sealApprover == true)) }
        query("PrAY_HHTrailerValue", "value") { a ->
            val t = m.trailer(a[0]) ?: fail("TRAILER ${a[0]} NOT FOUND")
            listOfNotNull(trailerValue(t, a[1])).map { listOf(it) }
        }
        query("PrAYi_HHGetInspectionArea", "inspection_area", "has_inspection_points") { _ ->
            m.areas.map { listOf(it.name, it.points.isNotEmpty()) }
        }
        query("PrAYi_HHGetInspectionPoints", "inspection_point") { a ->
            m.areas.find { it.name.equals(a[0], true) }?.points?.map { listOf(it) } ?: emptyList()
        }
        query("PrAYi_HHGetOpenConcerns", "inspection_point") { a ->
            m.trailer(a[2])?.concerns?.map { listOf(it) } ?: emptyList()
        }

        // ---- pickup
        query("PrAY_HHGetEmptyTrailerForPickUp", "carrier", "trailer_number", "not_eligible_message", "error_message") { a ->
            val matches = if (a[0].isEmpty()) emptyList() else yardEmpties().filter { it.number.contains(a[0], true) }
            val (eligible, not) = matches.partition { notEligible(it).isEmpty() }
            when {
                a[1] == "0" -> not.map { listOf(it.carrier, it.number, notEligible(it), "") }
                eligible.isNotEmpty() -> eligible.map { listOf(it.carrier, it.number, "", "") }
                not.isNotEmpty() -> listOf(listOf("", "", "NO ELIGIBLE EMPTY TRAILER MATCHES ${a[0]}", ""))
                else -> emptyList()
            }
        }
        query("PrAY_HHGetEmptybyCarrierForPickUp", "carrier", "trailer_number", "error_message") { a ->
            if (a[1].isEmpty()) yardEmpties().groupBy { it.carrier }.map { (carrier, empties) ->
                val first = empties.firstOrNull { notEligible(it).isEmpty() }
                listOf(carrier, first?.number ?: "", if (first == null) "NO ELIGIBLE EMPTY TRAILERS" else "")
            } else yardEmpties().filter { it.carrier.equals(a[1], true) && notEligible(it).isEmpty() }
                .map { listOf(it.carrier, it.number, "") }
                .ifEmpty { fail("NO ELIGIBLE EMPTY TRAILERS FOR ${a[1]}") }
        }
        labelled("PrAY_HHPickUpByAttributeValue", {
            listOf(lbl("~Trailer~", "Trailer"), lbl("~Carrier~", "Carrier"), lbl("~Load Status~", "Load Type"),
                lbl("~OB Schedule ID~", "OB TMS Shipment #"), lbl("~Destination~", "Store"), "error_message")
        }) { a ->
            val matches = m.yard().filter { t ->
                (trailerValue(t, a[1]) ?: fail("UNKNOWN ATTRIBUTE ${a[1]}")).let { a[2].isNotEmpty() && it.equals(a[2], true) }
            }
            if (matches.isEmpty()) fail("NO TRAILER IN THE YARD FOR ${a[2]}")
            val free = matches.filter { it.hold.isEmpty() && m.reservedBy(it.number) == null }
            if (free.isEmpty()) fail("TRAILER ${matches.first().number} IS NOT AVAILABLE - ${notEligible(matches.first())}")
            free.map { listOf(it.number, it.carrier, it.loadStatus, it.obShipment, it.store, "") }
        }

        // ---- check-in writes and the ticket lookup
        proc("PtAYthd_HHTrailerCheckin") { a ->
            val licence = licence(a[4], a[23])
            admit(licence)
            val number = a[0].uppercase()
            if (number.isEmpty()) fail("TRAILER NUMBER IS REQUIRED", 3)
            if (m.trailer(number)?.inYard == true) fail("TRAILER $number IS ALREADY IN THE YARD", 3)
            val carrier = m.carrier(a[1]) ?: fail("CARRIER ${a[1]} NOT FOUND", 3)
            val psa = if (a[19].isEmpty()) null else m.arrivals.find { it.iden.equals(a[19], true) }
                ?: fail("PLANNED ARRIVAL ${a[19]} NOT FOUND", 5)
            if (psa?.arrived == true) fail("PLANNED ARRIVAL ${psa.iden} ALREADY ARRIVED", 5)
            val pickup = pickupTrailer(a[20])
            val live = a[3].equals("Yes", true)
            val spot = freeLocation(if (live) "Dock" else "Yard")
                ?: fail("NO FREE ${if (live) "DOOR" else "YARD SPOT"} FOR TRAILER $number", 5)

            val t = m.trailer(number) ?: Trailer(number, "", "", "", "", false, "", "", "", "", "", "", "", "", "")
                .also { m.trailers += it }
            t.carrier = carrier.name
            t.type = a[10].ifEmpty { t.type }
            t.loadStatus = a[9].ifEmpty { "Unknown" }
            t.process = if (live) "Live Load" else "Checked In"
            t.inYard = true; t.group = spot.group; t.location = spot.name
            t.vendor = a[2]; t.broker = a[18]; t.liveLoad = live
            t.expectedSeal = a[12]; t.seal = a[13].ifEmpty { a[14] }.ifEmpty { a[12] }
            t.obShipment = ""; t.store = ""; t.bol = psa?.bol ?: ""; t.notEligible = ""; t.hold = ""
            t.concerns.clear(); t.concerns += points(a[16])
            psa?.arrived = true
            newTicket("TRAILER", licence, a[5], a[6], a[7], a[8], carrier.name, a[22], a[21], number, pickup, spot).details +=
                listOf("vendor" to a[2], "live_load" to a[3], "load_status" to a[9], "trailer_type" to a[10],
                    "seal_exception" to a[11], "expected_seal" to a[12], "new_seal" to a[13], "actual_seal" to a[14],
                    "seal_approver" to a[15], "inspection_points" to a[16], "damage_comments" to a[17],
                    "broker" to a[18], "psa" to a[19]).filter { it.second.isNotEmpty() }
        }
        proc("PtAY_HHBobtailCheckin") { a ->
            val licence = licence(a[1], a[9])
            admit(licence)
            val carrier = m.carrier(a[0]) ?: fail("CARRIER ${a[0]} NOT FOUND", 3)
            val pickup = pickupTrailer(a[6])
            newTicket("BOBTAIL", licence, a[2], a[3], a[4], a[5], carrier.name, a[8], a[7], trailerOut = pickup)
        }
        proc("PtAY_HHOtherCheckIn") { a ->
            val licence = licence(a[0], a[9])
            admit(licence)
            val purpose = m.purposes.find { it.equals(a[5], true) } ?: fail("PURPOSE ${a[5]} NOT FOUND", 5)
            newTicket("OTHER", licence, a[1], a[2], a[3], "", "", a[8], a[6], purpose = purpose, plate = a[4])
        }
        query("PrAY_HHGetTicketInfo", "country", "license", "ticket_number", "trailer_out", "error_message") { a ->
            val encrypted = a[3].isNotEmpty() || (a[1].isEmpty() && m.settingOn("yms_HH_encrypt_license"))
            val tickets = if (a[0].isNotEmpty()) listOf(openTicket(a[0])) else {
                val licence = licence(a[1], a[3])
                if (licence.isEmpty()) fail("DRIVER LICENSE IS REQUIRED")
                m.openTickets().filter { it.license.equals(licence, true) && (a[2].isEmpty() || it.state.equals(a[2], true)) }
                    .reversed().ifEmpty { fail("NO OPEN GATE PASS FOR THIS DRIVER") }
            }
            tickets.map { listOf(it.tractor, if (encrypted) m.encrypt(it.license) else it.license, it.number, it.trailerOut, "") }
        }

        // ---- check-out verification
        query("PrAYthd_HHPerformCheckDigit", "error_code") { a ->
            val t = m.ticket(a[0])?.takeIf { it.open }
            listOf(listOf(when { t == null -> 9; t.ibSpot.isNotEmpty() && t.checkDigit.isNotEmpty() -> 0; else -> 1 }))
        }
        query("PrAYthd_ValidateCheckDigit", "error_code", "error_message") { a ->
            val t = openTicket(a[0])
            if (a[2].isEmpty()) listOf(listOf(if (a[1].isNotEmpty() && a[1] == t.checkDigit) 0 else 1, ""))
            else {
                m.locations.find { it.name.equals(a[2], true) } ?: fail("INVALID PARKING LOCATION - NOT IN SYSTEM")
                t.details["ib_parking_location"] = a[2]
                listOf(listOf(0, ""))
            }
        }
        query("PrAY_HHGetTrailerPassMatch", "trailer_id", "load_status", "error_message") { a ->
            val t = openTicket(a[0])
            if (t.trailerOut.isEmpty()) fail("GATE PASS ${t.number} HAS NO TRAILER TO TAKE OUT")
            if (a[1].isEmpty() || !(t.trailerOut.endsWith(a[1], true) || t.trailerOut.startsWith(a[1], true)))
                fail("ENTERED DIGITS DO NOT MATCH EXPECTED TRAILER NUMBER")
            listOf(listOf(t.trailerOut, m.trailer(t.trailerOut)?.loadStatus?.ifEmpty { "Unknown" } ?: "Unknown", ""))
        }
        query("PrAY_HHGetTrailerNumber", "trailer_id", "is_associated") { a ->
            if (a[0].isEmpty()) emptyList()
            else m.yard().filter { it.number.contains(a[0], true) }.map { listOf(it.number, it.location.isNotEmpty()) }
        }
        query("PrAY_HHValidateTrailerCheckOut", "load_status", "error_message") { a ->
            listOf(listOf(checkOutAllowed(openTicket(a[0]), a[1]).loadStatus.ifEmpty { "Unknown" }, ""))
        }
        query("PrAY_HHTrailerOutBOLMatch", "error_message") { a ->
            val t = m.trailer(a[0]) ?: fail("TRAILER ${a[0]} NOT FOUND")
            if (t.bol.isNotEmpty() && !t.bol.equals(a[1], true)) fail("FRT BILL NUMBER ${a[1]} DOES NOT MATCH TRAILER ${t.number}")
            emptyList()
        }

        // ---- check-out summaries and writes
        labelled("PrAYthd_HHTrailerOutSummary", ::summaryColumns) { a ->
            listOfNotNull(m.trailer(a[1])).map {
                listOf(it.number, it.carrier, it.loadStatus, it.obShipment, it.store, m.reservedBy(it.number)?.number ?: "")
            }
        }
        labelled("PrAY_HHBobtailOutSummary", ::summaryColumns) { a ->
            listOfNotNull(m.ticket(a[1])?.takeIf { it.open && it.kind != "OTHER" })
                .map { listOf("BOBTAIL", it.carrier, "", "", "", it.number) }
        }
        labelled("PrAYthd_HHOtherOutSummary", ::summaryColumns) { a ->
            listOfNotNull(m.ticket(a[1])?.takeIf { it.open && it.kind == "OTHER" })
                .map { listOf(it.plate, it.carrier, "", "", "", it.number) }
        }
        proc("PtAYthd_HHTrailerCheckOut") { a ->
            val t = openTicket(a[2])
            checkDriver(t, anyLicence(a[3]))
            val tr = checkOutAllowed(t, a[0])
            tr.inYard = false; tr.group = ""; tr.location = ""; tr.process = "Checked Out"
            if (a[8].isNotEmpty()) tr.loadStatus = a[8]
            tr.seal = a[11].ifEmpty { a[12] }.ifEmpty { tr.seal }
            tr.concerns.clear(); tr.concerns += points(a[15])
            t.trailerOut = tr.number
            close(t, "out_tractor" to a[7], "out_load_status" to a[8], "out_seal_exception" to a[9],
                "out_expected_seal" to a[10], "out_new_seal" to a[11], "out_actual_seal" to a[12],
                "out_seal_approver" to a[13], "out_pickup_approver" to a[14], "out_inspection_points" to a[15],
                "out_damage_comments" to a[16], "out_check_digit" to a[17], "out_ib_spot" to a[18],
                "out_override_check_digit" to a[19], "out_user" to a[20], "out_handheld" to a[21], "out_override" to a[22])
        }
        proc("PtAYthd_BobtailCheckout") { a ->
            val t = openTicket(a[0])
            if (t.kind == "OTHER") fail("GATE PASS ${t.number} IS A VISITOR PASS")
            checkDriver(t, licence(anyLicence(a[1]), a[10]))
            close(t, "out_tractor" to a[5], "out_check_digit" to a[6], "out_ib_spot" to a[7],
                "out_override_check_digit" to a[8], "out_user" to a[9], "released_trailer" to t.trailerOut)
            t.trailerOut = ""
        }
        proc("PtAY_HHOtherCheckOut") { a ->
            val t = openTicket(a[0])
            if (t.kind != "OTHER") fail("GATE PASS ${t.number} IS NOT A VISITOR PASS")
            checkDriver(t, licence(anyLicence(a[1]), a[4]))
            close(t, "out_user" to a[3])
        }

        // ---- yard audit
        query("PrAY_HHGetLocationGroup", "location_group") { a ->
            m.groups.filter { it.type.equals(a[0], true) }.map { listOf(it.name) }
        }
        query("PrAY_HHLocationByGroup", "location", "trailer", "capacity", "error_message") { a ->
            val locations = m.locations.filter { it.group.equals(a[0], true) }
            if (locations.size > MAX_ZONES) fail("TOO MANY ZONES IN ZONE GROUP DEFINE LESS ZONES")
            val start = if (a[1].isEmpty()) 0 else locations.indexOfFirst { it.name.equals(a[1], true) }
            if (start < 0) fail("INVALID START POSITION")
            locations.drop(start).flatMap { l ->
                m.occupants(l).map { it.number }.ifEmpty { listOf("None") }.map { listOf(l.name, it, l.capacity, "") }
            }
        }
        labelled("PrAY_HHAuditGetTrailerInfo", {
            listOf(lbl("~Trailer~", "Trailer"), lbl("~Carrier~", "Carrier"), lbl("~Load Status~", "Load Type"),
                lbl("~Process~", "Process Status"))
        }) { a ->
            if (a[1].isEmpty() || a[1].equals("None", true)) listOf(listOf("None", "", "", ""))
            else listOfNotNull(m.trailer(a[1])).map { listOf(it.number, it.carrier, it.loadStatus, it.process) }
        }
        proc("PtAY_HHUpdateTrailerLocation") { a ->
            val t = m.trailer(a[0])?.takeIf { it.inYard } ?: fail("TRAILER ${a[0]} IS NOT IN THE YARD", 3)
            val loc = m.location(a[1], a[2]) ?: fail("LOCATION ${a[2]} NOT FOUND IN ${a[1]}", 5)
            val others = m.occupants(loc).filter { it !== t }
            if (others.size >= loc.capacity) fail("LOCATION ${loc.name} IS OCCUPIED BY ${others.joinToString { it.number }}", 5)
            t.group = loc.group; t.location = loc.name
        }
        proc("PtAY_HHRemoveTrailerFromZone") { a ->
            val t = m.trailer(a[0])?.takeIf { it.inYard && it.group.equals(a[1], true) && it.location.equals(a[2], true) }
                ?: fail("TRAILER ${a[0]} IS NOT AT ${a[2]}", 3)
            t.group = ""; t.location = ""
        }

        // ---- other-in purpose
        query("PrAY_HHOtherPurpose", "purpose") { _ -> m.purposes.map { listOf(it) } }
    }

}
