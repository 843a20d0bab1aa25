package app.bluetooth

import java.util.UUID

/** The BluFi GATT characteristic the light notifies on, and its notification switch (the CCC descriptor). */
object BlueFiUuids {
    val characteristic: UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")
    val descriptor: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
}
