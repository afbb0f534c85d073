/*
 * Models a REST reply: status, code, message, raw JSON data, error.
 */
package com.rendarex.kiranakingrider.rest.model

import com.google.gson.JsonElement

data class ResponseData(var status : Boolean,var code : Int,var message : String,var data : JsonElement,var error : String)
