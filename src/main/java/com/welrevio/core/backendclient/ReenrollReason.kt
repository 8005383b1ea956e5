package com.welrevio.core.backendclient

/** Why a device must enrol again: no licence code stored, the device quota is used up, or the server refused. */
enum class ReenrollReason { NO_CODE, QUOTA, REFUSED }
