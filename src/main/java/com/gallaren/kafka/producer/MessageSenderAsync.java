/*
 * Declares one asynchronous send of a ready ProducerRecord, returning a future of its SendResult.
 */
package com.gallaren.kafka.producer;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.springframework.kafka.support.SendResult;
import org.springframework.util.concurrent.ListenableFuture;

public interface MessageSenderAsync {

  ListenableFuture<SendResult> sendAsync(ProducerRecord record);

}
