package com.brinovan.cameron.webservices.grpc.protos

import com.brinovan.cameron.webservices.grpc.protos.GrpcIDServicesGrpc.getServiceDescriptor
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp
import io.grpc.CallOptions
import io.grpc.CallOptions.DEFAULT
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServerServiceDefinition.builder
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.Status.UNIMPLEMENTED
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition
import io.grpc.kotlin.StubFor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Holder for Kotlin coroutine-based client and server APIs for grpcidservices.GrpcIDServices.
 */
object GrpcIDServicesGrpcKt {
  /**
   * Copied from GrpcIDServicesGrpc as a compile-time constant, so the Kotlin and Java entry points
   * always report the same service name.
   */
  const val SERVICE_NAME: String = GrpcIDServicesGrpc.SERVICE_NAME

  /**
   * Delegates on every read, so this always matches the descriptor that bindService builds its
   * definition from.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = GrpcIDServicesGrpc.getServiceDescriptor()

  /**
   * Forwards to the descriptor held by GrpcIDServicesGrpc, so the client stub, the server binding
   * and this property all share one MethodDescriptor for the call.
   */
  val getIDConfigPackageMethod: MethodDescriptor<GetIDConfigPackageMesg, GetIDConfigPackageResp>
    @JvmStatic
    get() = GrpcIDServicesGrpc.getGetIDConfigPackageMethod()

  /**
   * Forwards to GrpcIDServicesGrpc like the other method properties, so the method name and
   * marshallers come from a single source.
   */
  val setIDReadPackageMethod: MethodDescriptor<IDReadPackageMesg, IDReadPackageResp>
    @JvmStatic
    get() = GrpcIDServicesGrpc.getSetIDReadPackageMethod()

  val getDB4AccessCheckMethod: MethodDescriptor<GetDB4AccessCheckMesg, GetDB4AccessCheckResp>
    @JvmStatic
    get() = GrpcIDServicesGrpc.getGetDB4AccessCheckMethod()

  /**
   * A stub for issuing RPCs to a(n) grpcidservices.GrpcIDServices service as suspending coroutines.
   */
  @StubFor(GrpcIDServicesGrpc::class)
  class GrpcIDServicesCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<GrpcIDServicesCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this whenever a derived stub is made, for example by
    // withDeadline or withCallCredentials, so it must return the same stub type over the new
    // channel and call options, or those derived stubs would lose their type.
    override fun build(channel: Channel, callOptions: CallOptions): GrpcIDServicesCoroutineStub =
        GrpcIDServicesCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @return The single response from the server.
     */
    suspend fun getIDConfigPackage(request: GetIDConfigPackageMesg, headers: Metadata = Metadata()):
        GetIDConfigPackageResp = unaryRpc(
      channel,
      GrpcIDServicesGrpc.getGetIDConfigPackageMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @return The single response from the server.
     */
    suspend fun setIDReadPackage(request: IDReadPackageMesg, headers: Metadata = Metadata()):
        IDReadPackageResp = unaryRpc(
      channel,
      GrpcIDServicesGrpc.getSetIDReadPackageMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @return The single response from the server.
     */
    suspend fun getDB4AccessCheck(request: GetDB4AccessCheckMesg, headers: Metadata =
        Metadata()): GetDB4AccessCheckResp = unaryRpc(
      channel,
      GrpcIDServicesGrpc.getGetDB4AccessCheckMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the grpcidservices.GrpcIDServices service based on Kotlin coroutines.
   */
  abstract class GrpcIDServicesCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for grpcidservices.GrpcIDServices.GetIDConfigPackage.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun getIDConfigPackage(request: GetIDConfigPackageMesg): GetIDConfigPackageResp =
        throw
        /**
         * The default throws a StatusException instead of a plain exception, so the client sees
         * UNIMPLEMENTED with this description and not UNKNOWN, which any other exception type
         * would produce.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method grpcidservices.GrpcIDServices.GetIDConfigPackage is unimplemented"))

    /**
     * Returns the response to an RPC for grpcidservices.GrpcIDServices.SetIDReadPackage.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun setIDReadPackage(request: IDReadPackageMesg): IDReadPackageResp = throw
        /**
         * Same as the other defaults: a subclass that skips this override still serves the method,
         * but every call fails with UNIMPLEMENTED.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method grpcidservices.GrpcIDServices.SetIDReadPackage is unimplemented"))

    /**
     * Returns the response to an RPC for grpcidservices.GrpcIDServices.GetDB4AccessCheck.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun getDB4AccessCheck(request: GetDB4AccessCheckMesg): GetDB4AccessCheckResp =
        throw
        /**
         * Same UNIMPLEMENTED default; override it to serve the access check.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method grpcidservices.GrpcIDServices.GetDB4AccessCheck is unimplemented"))

    /**
     * Marked final so every method is registered through this one builder; subclasses override
     * only the suspend handlers below. Each handler runs in this.context, the CoroutineContext
     * passed to the constructor, so a handler that is not overridden still gets bound and answers
     * with UNIMPLEMENTED instead of the service lacking the method.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = GrpcIDServicesGrpc.getGetIDConfigPackageMethod(),
      implementation = ::getIDConfigPackage
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = GrpcIDServicesGrpc.getSetIDReadPackageMethod(),
      implementation = ::setIDReadPackage
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = GrpcIDServicesGrpc.getGetDB4AccessCheckMethod(),
      implementation = ::getDB4AccessCheck
    )).build()
  }
}
