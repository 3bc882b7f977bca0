package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName

import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required

import java.time.LocalDateTime

/**
 * A notification for this customer.
 */
data class NotificationDto(
  @SerializedName("id")
  @Required
  val id: String,

  /**
   * The title of the notification.
   */
  @SerializedName("title")
  @Required
  val title: String,

  /**
   * The text of the notification.
   */
  @SerializedName("text")
  @Required
  val text: String,

  /**
   * {@code true} if the user has read this notification already, or {@code false} if not.
   */
  @SerializedName("is_read")
  @Required
  val isRead: Boolean,

  /**
   * The date and time when this notification was created.
   */
  @SerializedName("created")
  @Required
  val created: LocalDateTime,
) : DataTransferObject()
