/*
 * Declares the operations for publishing messages to Kafka, each returning a Spring
 * ListenableFuture of the SendResult. A payload can be a ready ProducerRecord, a string, a Jackson
 * Versioned object, any object, or an already consumed ConsumerRecord to forward. An optional key
 * or CommitPhase can also be given.
 */
package com.gallaren.kafka.producer;

import com.fasterxml.jackson.core.Versioned;
import com.gallaren.kafka.CommitPhase;

import java.util.Collection;
import java.util.List;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.springframework.kafka.support.SendResult;
import org.springframework.util.concurrent.ListenableFuture;

public interface MessageSender {

  ListenableFuture<SendResult> send(ProducerRecord record);

  ListenableFuture<SendResult> send(ProducerRecord record, CommitPhase commitPhase);

  List<ListenableFuture<SendResult>> send(String topic, Collection messages);

  ListenableFuture<SendResult> send(String topic, Versioned message);

  ListenableFuture<SendResult> send(String topic, String key, Versioned message);

  ListenableFuture<SendResult> send(String topic, String message);

  ListenableFuture<SendResult> send(String topic, ConsumerRecord message);

  ListenableFuture<SendResult> sendDLQ(ConsumerRecord message);

  /**
   * Unlike the one-argument form, here the caller names the dead-letter topic.
   */
  ListenableFuture<SendResult> sendDLQ(String topic, ConsumerRecord message);

  ListenableFuture<SendResult> send(String topic, Object message);

  ListenableFuture<SendResult> send(String topic, String key, Object obj);

}
