package de.tortanix.message.data.datasource

/** A source of the Airship inbox messages. */
interface MessageDataSource
