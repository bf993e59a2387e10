package com.jaltelio.common.event

/** EventBus event: the server reported a change of the current family's devices. */
class DeviceMessageEvent
