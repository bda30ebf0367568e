#!/usr/bin/env python3
"""Stand-in for the app's welcome-ad backend, which can't be had: serves the ad list
(GET /welcome/ads) and the ad files (GET /files/<name>) from data/ on 127.0.0.1."""
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
TYPES = {".png": "image/png", ".mp4": "video/mp4", ".html": "text/html; charset=utf-8",
         ".json": "application/json"}


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, ctype="text/plain; charset=utf-8"):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        parts = urlsplit(self.path)
        if parts.path == "/welcome/ads":
            print("ads request: path=%s query=%s" % (parts.path, parts.query), flush=True)
            with open(os.path.join(DATA, "ads.json"), encoding="utf-8") as f:
                text = f.read().replace("{base}", "http://127.0.0.1:%d" % self.server.server_port)
            json.loads(text)  # fail loudly if the data file is broken
            self.send(200, text.encode("utf-8"), "application/json; charset=utf-8")
        elif parts.path.startswith("/files/"):
            name = parts.path[len("/files/"):]
            path = os.path.join(DATA, name)
            if name in os.listdir(DATA) and os.path.isfile(path):
                with open(path, "rb") as f:
                    body = f.read()
                ctype = TYPES.get(os.path.splitext(name)[1], "application/octet-stream")
                self.send(200, body, ctype)
            else:
                self.send(404, b"not found\n")
        else:
            self.send(404, b"not found\n")


def main():
    parser = argparse.ArgumentParser(description=__doc__)
    parser.add_argument("--port", type=int, default=8808)
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("serving on http://127.0.0.1:%d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()


if __name__ == "__main__":
    main()
