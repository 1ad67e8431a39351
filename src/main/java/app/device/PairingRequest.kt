package app.device

import app.util.StringUtils
import org.json.JSONObject

/** Pairs this phone with the cloud account: the pairing code and the phone's name for a device id and key. */
fun PairingRequest(baseUrl: String, pairingCode: String, deviceName: String): DevicePairing {
    val answer = DeviceApi(StringUtils.normalizeBaseUrl(baseUrl), "").request(
        "POST",
        "/api/device/pair",
        JSONObject().put("code", pairingCode).put("deviceName", deviceName),
        DeviceApi.DEFAULT_TIMEOUT_MS,
    )
    return DevicePairing(answer.getString("deviceId"), answer.getString("deviceApiKey"))
}
