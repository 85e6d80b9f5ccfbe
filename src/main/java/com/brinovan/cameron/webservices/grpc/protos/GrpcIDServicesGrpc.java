/*
 * Defines the client and server bindings for a gRPC service with three unary calls, all under the
 * name in SERVICE_NAME. Each call has a shared MethodDescriptor that is built lazily and pairs the
 * call's full method name with protobuf marshallers for its request and response messages. The
 * stubs, the server base class and the service descriptor all reach these descriptors through the
 * getters, so each one is built once and reused. Clients get an async, blocking or future stub
 * from a Channel. Servers subclass GrpcIDServicesImplBase, override the calls they serve and
 * register what bindService returns; bindService routes each incoming call through MethodHandlers
 * by an integer id.
 */
package com.brinovan.cameron.webservices.grpc.protos;

public final class GrpcIDServicesGrpc {

  private GrpcIDServicesGrpc() {}

  /**
   * Qualified service name that both client and server must use. generateFullMethodName joins it
   * to a method's simple name with a slash, giving for example
   * "grpcidservices.GrpcIDServices/GetIDConfigPackage", and calls are matched on that path.
   */
  public static final String SERVICE_NAME = "grpcidservices.GrpcIDServices";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg,
      com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp> getGetIDConfigPackageMethod;

  /**
   * Builds the descriptor lazily with double-checked locking. The volatile field is read once into
   * a local, and only when it is null is the class lock taken and the field checked again. Threads
   * racing on the first call therefore create one instance between them, and later calls return
   * without locking.
   */
  public static io.grpc.MethodDescriptor<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg,
      com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp> getGetIDConfigPackageMethod() {
    // The local copy means the volatile field is read just once on the fast path, and the same
    // value is returned even if the field changes in between.
    io.grpc.MethodDescriptor<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg, com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp> getGetIDConfigPackageMethod;
    if ((getGetIDConfigPackageMethod = GrpcIDServicesGrpc.getGetIDConfigPackageMethod) == null) {
      synchronized (GrpcIDServicesGrpc.class) {
        if ((getGetIDConfigPackageMethod = GrpcIDServicesGrpc.getGetIDConfigPackageMethod) == null) {
          // Sets the local and the volatile field together, so other threads see only a fully
          // built descriptor. The marshallers take default instances only as parsers and type
          // witnesses. The simple name "GetIDConfigPackage" must match the service definition,
          // because that name forms the routing path.
          GrpcIDServicesGrpc.getGetIDConfigPackageMethod = getGetIDConfigPackageMethod =
              io.grpc.MethodDescriptor.<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg, com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetIDConfigPackage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp.getDefaultInstance()))
              .setSchemaDescriptor(new GrpcIDServicesMethodDescriptorSupplier("GetIDConfigPackage"))
              .build();
        }
      }
    }
    return getGetIDConfigPackageMethod;
  }

  /**
   * Cached descriptor for SetIDReadPackage; it stays null until its getter is first called.
   */
  private static volatile io.grpc.MethodDescriptor<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg,
      com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp> getSetIDReadPackageMethod;

  /**
   * Uses the same double-checked pattern as getGetIDConfigPackageMethod. The name
   * "SetIDReadPackage" given below has to match the service's method name, or calls will not
   * route.
   */
  public static io.grpc.MethodDescriptor<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg,
      com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp> getSetIDReadPackageMethod() {
    io.grpc.MethodDescriptor<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg, com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp> getSetIDReadPackageMethod;
    if ((getSetIDReadPackageMethod = GrpcIDServicesGrpc.getSetIDReadPackageMethod) == null) {
      synchronized (GrpcIDServicesGrpc.class) {
        if ((getSetIDReadPackageMethod = GrpcIDServicesGrpc.getSetIDReadPackageMethod) == null) {
          GrpcIDServicesGrpc.getSetIDReadPackageMethod = getSetIDReadPackageMethod =
              io.grpc.MethodDescriptor.<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg, com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetIDReadPackage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp.getDefaultInstance()))
              .setSchemaDescriptor(new GrpcIDServicesMethodDescriptorSupplier("SetIDReadPackage"))
              .build();
        }
      }
    }
    return getSetIDReadPackageMethod;
  }

  /**
   * Cached descriptor for GetDB4AccessCheck; it stays null until its getter is first called.
   */
  private static volatile io.grpc.MethodDescriptor<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg,
      com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp> getGetDB4AccessCheckMethod;

  /**
   * Uses the same double-checked pattern as the other getters. It is reached from the stubs, from
   * bindService and from getServiceDescriptor, and all of them share the single instance.
   */
  public static io.grpc.MethodDescriptor<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg,
      com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp> getGetDB4AccessCheckMethod() {
    io.grpc.MethodDescriptor<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg, com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp> getGetDB4AccessCheckMethod;
    if ((getGetDB4AccessCheckMethod = GrpcIDServicesGrpc.getGetDB4AccessCheckMethod) == null) {
      synchronized (GrpcIDServicesGrpc.class) {
        if ((getGetDB4AccessCheckMethod = GrpcIDServicesGrpc.getGetDB4AccessCheckMethod) == null) {
          GrpcIDServicesGrpc.getGetDB4AccessCheckMethod = getGetDB4AccessCheckMethod =
              io.grpc.MethodDescriptor.<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg, com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetDB4AccessCheck"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp.getDefaultInstance()))
              .setSchemaDescriptor(new GrpcIDServicesMethodDescriptorSupplier("GetDB4AccessCheck"))
              .build();
        }
      }
    }
    return getGetDB4AccessCheckMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static GrpcIDServicesStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create the stub with default CallOptions. Later changes to the
    // options produce new stubs through build rather than through this factory.
    io.grpc.stub.AbstractStub.StubFactory<GrpcIDServicesStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GrpcIDServicesStub>() {
        @java.lang.Override
        public GrpcIDServicesStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new GrpcIDServicesStub(channel, options);
        }
      };
    // Each call to newStub returns a new stub bound to the given channel. The channel is shared,
    // not owned, so closing it is left to the caller.
    return GrpcIDServicesStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static GrpcIDServicesBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Uses the same factory pattern as newStub, but yields a stub whose calls block the calling
    // thread until a response or error arrives.
    io.grpc.stub.AbstractStub.StubFactory<GrpcIDServicesBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GrpcIDServicesBlockingStub>() {
        @java.lang.Override
        public GrpcIDServicesBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new GrpcIDServicesBlockingStub(channel, options);
        }
      };
    return GrpcIDServicesBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static GrpcIDServicesFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Uses the same factory pattern, but yields a stub that returns a Guava ListenableFuture for
    // each call.
    io.grpc.stub.AbstractStub.StubFactory<GrpcIDServicesFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GrpcIDServicesFutureStub>() {
        @java.lang.Override
        public GrpcIDServicesFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new GrpcIDServicesFutureStub(channel, options);
        }
      };
    return GrpcIDServicesFutureStub.newStub(factory, channel);
  }

  /**
   * Cached service descriptor that lists all three methods; it stays null until
   * getServiceDescriptor first runs.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once, using the same double-checked locking as the method
   * getters. Because it calls all three method getters, the first call also creates every method
   * descriptor. Its method list must match what bindService registers, since the gRPC builder
   * rejects a definition whose handlers and descriptor entries differ.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Copies the volatile field to a local so the common path reads it once and never locks.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (GrpcIDServicesGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Adding a method to the service requires a new addMethod here and a matching one in
          // bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new GrpcIDServicesFileDescriptorSupplier())
              .addMethod(getGetIDConfigPackageMethod())
              .addMethod(getSetIDReadPackageMethod())
              .addMethod(getGetDB4AccessCheckMethod())
              .build();
        }
      }
    }
    return result;
  }

  /**
   * Base class for the server side. Any call a subclass does not override answers the client with
   * an UNIMPLEMENTED status, so a partial implementation still starts and serves the calls it does
   * override.
   */
  public static abstract class GrpcIDServicesImplBase implements io.grpc.BindableService {

    public void getIDConfigPackage(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg request,
        io.grpc.stub.StreamObserver<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp> responseObserver) {
      // Completes the call with status UNIMPLEMENTED that names the method. The request is
      // ignored, and the observer is not used again afterwards.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetIDConfigPackageMethod(), responseObserver);
    }

    public void setIDReadPackage(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg request,
        io.grpc.stub.StreamObserver<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetIDReadPackageMethod(), responseObserver);
    }

    public void getDB4AccessCheck(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg request,
        io.grpc.stub.StreamObserver<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDB4AccessCheckMethod(), responseObserver);
    }

    /**
     * Declared final so that subclasses cannot change the routing. Each descriptor is paired with
     * a MethodHandlers carrying the matching id; gRPC then calls invoke, which dispatches back to
     * this instance's overridden method.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetIDConfigPackageMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg,
                com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp>(
                  this, METHODID_GET_IDCONFIG_PACKAGE)))
          .addMethod(
            getSetIDReadPackageMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg,
                com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp>(
                  this, METHODID_SET_IDREAD_PACKAGE)))
          .addMethod(
            getGetDB4AccessCheckMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg,
                com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp>(
                  this, METHODID_GET_DB4ACCESS_CHECK)))
          .build();
    }
  }

  /**
   * Non-blocking client stub. Each call returns at once, and the response or error arrives later
   * through the supplied StreamObserver.
   */
  public static final class GrpcIDServicesStub extends io.grpc.stub.AbstractAsyncStub<GrpcIDServicesStub> {
    private GrpcIDServicesStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when methods such as withDeadline derive a copy with new options. It
     * must return the same stub type for those derivations to keep working.
     */
    @java.lang.Override
    protected GrpcIDServicesStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new GrpcIDServicesStub(channel, callOptions);
    }

    public void getIDConfigPackage(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg request,
        io.grpc.stub.StreamObserver<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp> responseObserver) {
      // Opens a new ClientCall for each invocation using the stub's current options, such as its
      // deadline, then sends the single request. The observer gets one onNext followed by
      // onCompleted, or a single onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetIDConfigPackageMethod(), getCallOptions()), request, responseObserver);
    }

    public void setIDReadPackage(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg request,
        io.grpc.stub.StreamObserver<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetIDReadPackageMethod(), getCallOptions()), request, responseObserver);
    }

    public void getDB4AccessCheck(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg request,
        io.grpc.stub.StreamObserver<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDB4AccessCheckMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Client stub whose calls block the calling thread until the server replies.
   */
  public static final class GrpcIDServicesBlockingStub extends io.grpc.stub.AbstractBlockingStub<GrpcIDServicesBlockingStub> {
    private GrpcIDServicesBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Recreates the blocking stub with derived options, so that configured copies stay blocking
     * stubs.
     */
    @java.lang.Override
    protected GrpcIDServicesBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new GrpcIDServicesBlockingStub(channel, callOptions);
    }

    public com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp getIDConfigPackage(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg request) {
      // Waits for the single response. A non-OK status, such as a passed deadline or
      // UNIMPLEMENTED, surfaces as a StatusRuntimeException instead of a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetIDConfigPackageMethod(), getCallOptions(), request);
    }

    public com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp setIDReadPackage(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetIDReadPackageMethod(), getCallOptions(), request);
    }

    public com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp getDB4AccessCheck(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDB4AccessCheckMethod(), getCallOptions(), request);
    }
  }

  /**
   * Client stub that returns a future for each call, so results can be chained or waited on
   * without callbacks.
   */
  public static final class GrpcIDServicesFutureStub extends io.grpc.stub.AbstractFutureStub<GrpcIDServicesFutureStub> {
    private GrpcIDServicesFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Recreates the future stub with derived options, keeping the stub type.
     */
    @java.lang.Override
    protected GrpcIDServicesFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new GrpcIDServicesFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp> getIDConfigPackage(
        com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg request) {
      // The returned future completes with the response or fails with the call's status exception.
      // Cancelling the future cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetIDConfigPackageMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp> setIDReadPackage(
        com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetIDReadPackageMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp> getDB4AccessCheck(
        com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDB4AccessCheckMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that tell MethodHandlers.invoke which service method to run. They must be distinct, and
   * each must match a case in the switch below.
   */
  private static final int METHODID_GET_IDCONFIG_PACKAGE = 0;
  private static final int METHODID_SET_IDREAD_PACKAGE = 1;
  private static final int METHODID_GET_DB4ACCESS_CHECK = 2;

  /**
   * A single handler type serves every call shape gRPC may request. With only unary methods in
   * this service, only the request-and-observer invoke is reached in practice.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server implementation that receives the dispatched calls. It is fixed when bindService
     * builds the handlers.
     */
    private final GrpcIDServicesImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(GrpcIDServicesImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService creates each handler with the id whose
      // descriptor carries these same request and response types. Pairing an id with the wrong
      // descriptor would show up as a ClassCastException at call time.
      switch (methodId) {
        case METHODID_GET_IDCONFIG_PACKAGE:
          serviceImpl.getIDConfigPackage((com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg) request,
              (io.grpc.stub.StreamObserver<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp>) responseObserver);
          break;
        case METHODID_SET_IDREAD_PACKAGE:
          serviceImpl.setIDReadPackage((com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg) request,
              (io.grpc.stub.StreamObserver<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp>) responseObserver);
          break;
        case METHODID_GET_DB4ACCESS_CHECK:
          serviceImpl.getDB4AccessCheck((com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg) request,
              (io.grpc.stub.StreamObserver<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp>) responseObserver);
          break;
        // Reached only if a handler is built with an id outside the three constants.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for calls whose requests are streamed. No method here streams, so every id falls
     * to the default and throws.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base for the schema suppliers, which expose this service's protobuf descriptors to
   * tools such as server reflection.
   */
  private static abstract class GrpcIDServicesBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    GrpcIDServicesBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file descriptor from Grpcdeviceservices, which declares the messages and the
      // service.
      return com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its simple name in that file. Protobuf returns null when the name
      // is absent, so this string must match the service definition.
      return getFileDescriptor().findServiceByName("GrpcIDServices");
    }
  }

  /**
   * Supplier attached to the service descriptor. It adds nothing to the base class and exists as
   * the file-level schema marker.
   */
  private static final class GrpcIDServicesFileDescriptorSupplier
      extends GrpcIDServicesBaseDescriptorSupplier {
    GrpcIDServicesFileDescriptorSupplier() {}
  }

  /**
   * Supplier attached to each method descriptor. It keeps that method's simple name so it can find
   * the matching protobuf method.
   */
  private static final class GrpcIDServicesMethodDescriptorSupplier
      extends GrpcIDServicesBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    GrpcIDServicesMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Finds the method under the service by its stored name. The lookup gives null if the
      // service or method name does not match the definition.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }
}
