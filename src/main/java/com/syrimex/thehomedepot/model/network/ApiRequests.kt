/*
 * Declares the server's two GET endpoints. Both return the raw body as a String through the
 * scalars converter and share defaults for version, RPUN, AUTHENTICATE, PWEncrypt and langid.
 */
package com.syrimex.thehomedepot.model.network

import retrofit2.http.GET
import retrofit2.http.Query

interface ApiRequests {

    @GET("A_RunQuery")
    suspend fun runProcedure(
        @Query("sn")
        storeProcedure:String,
        @Query("version")
        version:String = "3.5.2",
        @Query("RPUN")
        rpun: String="admin",
        @Query("AUTHENTICATE")
        authenticate: String="",
        @Query("PWEncrypt")
        passwordEncrypt: String="Y",
        @Query("langid")
        langId: Int= 1)
            : String


    /**
     * Differs from runProcedure only in its path and in sending the name as spp instead of sn.
     */
    @GET("A_RunStoredProc")
    suspend fun runStoredProcedure(

        @Query("spp")
        storeProcedure:String,
        @Query("version")
        version:String = "3.5.2",
        @Query("RPUN")
        rpun: String="admin",
        @Query("AUTHENTICATE")
        authenticate: String="",
        @Query("PWEncrypt")
        passwordEncrypt: String="Y",
        @Query("langid")
        langId: Int= 1)
            : String
}
