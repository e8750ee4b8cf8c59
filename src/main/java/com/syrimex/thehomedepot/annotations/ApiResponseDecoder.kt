package com.syrimex.thehomedepot.annotations

class ApiResponseDecoder {

    var content: List<List<String>>
        get() = mContent
        set(value) {
            mContent = value
        }

    //All columns in the response from the API
    private var column: List<String> = emptyList()

    //All result
    private var mContent: List<List<String>> = emptyList()

    /**
     * Map to memory the index column
     */
    private val memoryColumn = HashMap<String, Int>()

    /**
     * Process the tokenized string
     */
    fun processData(resultBody: String) {
        //Clear data
        column = emptyList()
        // Reset first so data from an earlier call does not survive an empty input.
        mContent = emptyList()
        memoryColumn.clear()

        //Process list
        val list = resultBody.split("\n").filter { it.isNotBlank() }
        if(list.isNotEmpty()) {
            //Set all columns
            column = splitRow(list.first())

            //Memory column index on a map
            column.forEachIndexed { index, s -> memoryColumn[s] = index }

            //Set all content data
            if(list.size > 1) {
                mContent = list.subList(1, list.size).map {
                    splitRow(it)
                }
            }
        }
    }

    /**
     * Find a value on row
     * @param [index] Index of the content array
     * @param [key] Key column name to found on
     * @param [type] Type of the property found to be mapped
     */
    fun <T> getValue(index: Int, key: String, type: String) : T {
        return if(memoryColumn.containsKey(key)) {
            // A row shorter than the header throws here. An index outside content throws
            // IndexOutOfBoundsException on the access itself.
            if(content[index].size <= (memoryColumn[key] ?: 0)) throw Exception("Index out of bound")

            val raw = content[index][memoryColumn[key] ?: 0]
            //Check for null
            if(raw.equals(NULL_KEYWORD, true)) return null as T

            //Parse data
            val result: Any = when {
                isString(type) -> raw
                // Numeric parsing throws NumberFormatException on text that is not a number.
                isInt(type) -> raw.toInt()
                isLong(type) -> raw.toLong()
                isFloat(type) -> raw.toFloat()
                isDouble(type) -> raw.toDouble()
                isBoolean(type) -> {
                    // Only "1", "true" or "yes" in any case give true. Every other value is false.
                    raw.equals("1", true)
                            || raw.equals("true", true)
                            || raw.equals("Yes", true)
                }
                else -> throw Exception("No field type($type) supported")
            }
            // This cast is unchecked, so a mismatch between T and type only fails where the caller
            // uses the value.
            result as T
        }
        else {
            // A column missing from the header gives a zero-like default rather than null. An
            // unsupported type name still throws.
            val defaultResult: Any = when {
                isString(type) -> ""
                isInt(type) -> 0
                isLong(type) -> 0L
                isFloat(type) -> 0F
                isDouble(type) -> 0.0
                isBoolean(type) -> false
                else -> throw Exception("No field type($type) for default supported")
            }
            defaultResult as T
        }
    }

    /**
     * Return true this type
     * @param [name] Type of the property
     */
    private fun isString(name: String) : Boolean {
        return name.equals(String::class.java.name, true)
                || name.equals(String::class.qualifiedName, true)
    }

    /**
     * Return true this type
     * @param [name] Type of the property
     */
    private fun isInt(name: String) : Boolean {
        // Matching is case-insensitive on both the JVM name and the Kotlin name, e.g. "int" or
        // "kotlin.Int".
        return name.equals(Int::class.java.name, true)
                || name.equals(Int::class.qualifiedName, true)
    }

    /**
     * Return true this type
     * @param [name] Type of the property
     */
    private fun isLong(name: String) : Boolean {
        return name.equals(Long::class.java.name, true)
                || name.equals(Long::class.qualifiedName, true)
    }

    /**
     * Return true this type
     * @param [name] Type of the property
     */
    private fun isFloat(name: String) : Boolean {
        return name.equals(Float::class.java.name, true)
                || name.equals(Float::class.qualifiedName, true)
    }

    /**
     * Return true this type
     * @param [name] Type of the property
     */
    private fun isDouble(name: String) : Boolean {
        return name.equals(Double::class.java.name, true)
                || name.equals(Double::class.qualifiedName, true)
    }

    /**
     * Return true this type
     * @param [name] Type of the property
     */
    private fun isBoolean(name: String) : Boolean {
        return name.equals(Boolean::class.java.name, true)
                || name.equals(Boolean::class.qualifiedName, true)
    }

    /**
     * Split the result into a list
     */
    private fun splitRow(row: String) = row.split(12.toChar())

    companion object {
        //Null keyword
        private const val NULL_KEYWORD = "null"
    }
}
