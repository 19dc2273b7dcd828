/*
 * Converts Account to and from a JSON object whose one known key is "data", handing that value to
 * the AccountData adapter from Moshi. fromJson skips any other key and builds Account directly,
 * because its field is nullable and has no default. toJson always writes the "data" key and throws
 * on a null Account.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    
    /**
     * The "data" string only names the property in Moshi's error messages and lookup; it does not
     * change which key is read.
     */
    private val accountDataAdapter: JsonAdapter<AccountData> = moshi.adapter<AccountData>(AccountData::class.java, emptySet(), "data")
    
    override fun fromJson(reader: JsonReader): Account {
        reader.beginObject()
        var data: AccountData? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If the "data" key is missing, data stays null; if it repeats, the last value
                // read is kept.
                0 -> data = this.accountDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // The primary constructor is enough here because Account declares no default values,
        // unlike AccountData.
        return Account(data = data)
    }
    
    override fun toJson(writer: JsonWriter, account: Account?) {
        if (account == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("data")
        // account.data may be null; the name is written first whatever the AccountData adapter
        // then does with it.
        this.accountDataAdapter.toJson(writer, account.data)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(Account)"
}
