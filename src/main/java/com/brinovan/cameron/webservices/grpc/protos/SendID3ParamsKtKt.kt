package com.brinovan.cameron.webservices.grpc.protos
