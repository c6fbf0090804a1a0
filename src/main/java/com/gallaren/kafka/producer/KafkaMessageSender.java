/*
 * Publishes to Kafka through a KafkaTemplate, as raw records, plain strings, or objects turned
 * into JSON text by Jackson. Record-based overloads funnel into send(ProducerRecord), and
 * versioned payloads also carry a version header. Dead-letter helpers republish a consumed
 * record's key, value and headers, and one overload defers sending to a hook of the current Spring
 * transaction.
 */
package com.gallaren.kafka.producer;

import com.fasterxml.jackson.core.Versioned;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gallaren.kafka.CommitPhase;
import com.gallaren.kafka.HeaderKeys;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.support.SendResult;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.concurrent.ListenableFuture;
import org.springframework.util.concurrent.ListenableFutureTask;

public class KafkaMessageSender implements MessageSender, MessageSenderAsync {

  private final KafkaTemplate kafkaTemplate;

  private final ObjectMapper objectMapper = new ObjectMapper();

  public KafkaMessageSender(KafkaTemplate kafkaTemplate) {
    this.kafkaTemplate = kafkaTemplate;
  }

  public ListenableFuture<SendResult> send(ProducerRecord record) {
    return kafkaTemplate.send(record);
  }

  public ListenableFuture<SendResult> sendAsync(ProducerRecord record) {
    return send(record);
  }

  public ListenableFuture<SendResult> send(ProducerRecord record, CommitPhase commitPhase) {
    // The task blocks until the broker acknowledges, and FutureTask stores any send failure in the
    // returned future instead of throwing it into the commit.
    ListenableFutureTask<SendResult> task = new ListenableFutureTask<>(() -> send(record).get());
    // Registration throws unless transaction synchronization is active, and if the transaction
    // rolls back neither hook fires, so the task never runs.
    TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
      public void beforeCommit(boolean readOnly) {
        if (commitPhase == CommitPhase.BEFORE_COMMIT) {
          task.run();
        }
      }

      public void afterCommit() {
        if (commitPhase == CommitPhase.AFTER_COMMIT) {
          task.run();
        }
      }
    });
    return task;
  }

  public List<ListenableFuture<SendResult>> send(String topic, Collection messages) {
    List<ListenableFuture<SendResult>> futures = new ArrayList<>();
    // Each element is typed Object, so it goes through send(String, Object): JSON-encoded with no
    // version header, and even a String becomes a quoted JSON string.
    for (Object message : messages) {
      futures.add(send(topic, message));
    }
    return futures;
  }

  public ListenableFuture<SendResult> send(String topic, Versioned message) {
    return send(topic, null, message);
  }

  public ListenableFuture<SendResult> send(String topic, String key, Versioned message) {
    // An object with field id 5 is sent as the text {"id":5}.
    ProducerRecord record = new ProducerRecord(topic, key, objectMapper.valueToTree(message).toString());
    // getBytes() without a charset uses the platform default encoding.
    record.headers().add(HeaderKeys.VERSION, message.version().toString().getBytes());
    return send(record);
  }

  public ListenableFuture<SendResult> send(String topic, String message) {
    // Sent as-is with no key, unlike the Object path, which would JSON-quote it.
    return kafkaTemplate.send(topic, message);
  }

  public ListenableFuture<SendResult> send(String topic, ConsumerRecord message) {
    return send(new ProducerRecord(topic, null, message.key(), message.value(), message.headers()));
  }

  public ListenableFuture<SendResult> sendDLQ(ConsumerRecord message) {
    // The topic name comes from the source topic, so orders becomes orders.DLQ.
    return send(message.topic() + ".DLQ", message);
  }

  public ListenableFuture<SendResult> sendDLQ(String topic, ConsumerRecord message) {
    return send(topic, message);
  }

  public ListenableFuture<SendResult> send(String topic, Object message) {
    return send(topic, null, message);
  }

  public ListenableFuture<SendResult> send(String topic, String key, Object obj) {
    return kafkaTemplate.send(topic, key, objectMapper.valueToTree(obj).toString());
  }

}
