/*
 * Holds only a nullable, mutable name, empty by default.
 */
package com.jaltelio.common.model

class Manual(

    var name: String? = ""

)
