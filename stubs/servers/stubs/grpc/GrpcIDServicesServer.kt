// Stand-in for the GrpcIDServices server (not served): a real gRPC server (OkHttp transport,
// plaintext) on 127.0.0.1 that keeps a config package per serial number and the read packages it
// receives, and answers GetIDConfigPackage and SetIDReadPackage from them.
// Standalone: `main [port]` (default 18081, the app's cameron_port); in tests `start()` and `port`.
package stubs.grpc

import com.brinovan.cameron.webservices.grpc.protos.GrpcIDServicesGrpc
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices
import com.google.protobuf.Int32Value
import com.google.protobuf.Timestamp
import io.grpc.InsecureServerCredentials
import io.grpc.Server
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.StreamObserver
import java.net.InetSocketAddress
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import com.google.protobuf.ByteString
import stubs.badge.Id3Badge

fun main(args: Array<String>) {
    val server = GrpcIDServicesServer().start(args.firstOrNull()?.toInt() ?: 18081)
    println("gRPC stand-in on 127.0.0.1:${server.port}")
    server.awaitTermination()
}

class GrpcIDServicesServer : GrpcIDServicesGrpc.GrpcIDServicesImplBase() {

    /** Config packages by serial number, as the server would hand them to a badge. */
    val configPackages = ConcurrentHashMap<String, Grpcdeviceservices.GetIDConfigPackageResp>()

    /** Every read package received, in order, by serial number. */
    val readPackages = ConcurrentHashMap<String, MutableList<Grpcdeviceservices.IDReadPackageMesg>>()

    /** The requests received for config packages, in order. */
    val configRequests = CopyOnWriteArrayList<Grpcdeviceservices.GetIDConfigPackageMesg>()

    private lateinit var server: Server

    val port: Int
        get() = server.port

    /** Port 0 takes a free port. */
    fun start(port: Int = 0): GrpcIDServicesServer {
        server = OkHttpServerBuilder
            .forPort(InetSocketAddress("127.0.0.1", port), InsecureServerCredentials.create())
            .addService(this)
            .build()
            .start()
        return this
    }

    fun stop() {
        server.shutdownNow().awaitTermination()
    }

    fun awaitTermination() = server.awaitTermination()

    /**
     * An unknown serial gets the default package. A known one gets its stored package, with the
     * server's time when it holds none and lastAck = the doses received so far when there are any
     * (unset otherwise, which the app reads as -1). Id3 commands are signed from the salt
     * received, as an id3 badge checks them (SHA-256 over the salt followed by the commands).
     */
    override fun getIDConfigPackage(
        request: Grpcdeviceservices.GetIDConfigPackageMesg,
        responseObserver: StreamObserver<Grpcdeviceservices.GetIDConfigPackageResp>
    ) {
        configRequests.add(request)
        val stored = configPackages[request.serial]
        val answer = if (stored == null) {
            Grpcdeviceservices.GetIDConfigPackageResp.getDefaultInstance()
        } else {
            stored.toBuilder().also {
                if (!it.hasUTCTime()) {
                    val now = Instant.now()
                    it.utcTime = Timestamp.newBuilder().setSeconds(now.epochSecond).setNanos(now.nano).build()
                }
                val doses = readPackages[request.serial].orEmpty().sumOf { read -> read.rawDosesCount }
                if (doses > 0) {
                    it.lastAck = Int32Value.of(doses)
                }
                if (it.hasID3ParamsV2()) {
                    val commands = it.getID3ParamsV2().rawDeviceCommandsList.map { c -> c.rawDeviceCommand.toByteArray() }
                    it.getID3ParamsV2Builder().rawDeviceCommandsSignature =
                        ByteString.copyFrom(Id3Badge.signatureOf(request.salt.toByteArray(), commands))
                }
            }.build()
        }
        responseObserver.onNext(answer)
        responseObserver.onCompleted()
    }

    /**
     * Keeps the read package of a known serial and answers SUCCESS; an unknown serial gets ERROR.
     */
    override fun setIDReadPackage(
        request: Grpcdeviceservices.IDReadPackageMesg,
        responseObserver: StreamObserver<Grpcdeviceservices.IDReadPackageResp>
    ) {
        val answer = Grpcdeviceservices.IDReadPackageResp.newBuilder()
        if (configPackages.containsKey(request.serialNo)) {
            readPackages.getOrPut(request.serialNo) { CopyOnWriteArrayList() }.add(request)
            answer.responseCode = Grpcdeviceservices.IDReadPackageRespCodeEnum.SUCCESS
        } else {
            answer.responseCode = Grpcdeviceservices.IDReadPackageRespCodeEnum.ERROR
            answer.errorMesg = "Unknown serial number ${request.serialNo}"
        }
        responseObserver.onNext(answer.build())
        responseObserver.onCompleted()
    }
}
