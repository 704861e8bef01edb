#!/usr/bin/env python3
"""Starts the local stand-ins for the back ends the app and its SDKs call, one HTTP server each on 127.0.0.1:
league 18081 (match data API + token), datacore 18082, cms 18083, mdp 18084, feed 18085, ott 18086, stories 18087,
ads 18088, consent 18089. Each serves what its folder of the data folder holds (default stubs/data/).
usage: serve.py [--data DIR] [--only NAME[,NAME...]] [--port NAME=PORT]...   (PORT 0 picks a free port)
Prints one line 'NAME http://127.0.0.1:PORT' a server, then 'ready', and serves until killed or stdin closes
(with --stdin)."""
import argparse, os, sys, threading, time
sys.dont_write_bytecode = True
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import common
from league import League
from mdp import Mdp
from feed import Feed
from cms import Cms
from ott import Ott
from stories import Stories
from ads import Ads, Consent

MAKERS = {'league': lambda d: League(d, 'league'), 'datacore': lambda d: League(d, 'datacore'), 'cms': Cms,
          'mdp': Mdp, 'feed': Feed, 'ott': Ott, 'stories': Stories, 'ads': Ads, 'consent': Consent}


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--data', default=os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data'))
    ap.add_argument('--only', default=','.join(common.PORTS))
    ap.add_argument('--port', action='append', default=[])
    ap.add_argument('--stdin', action='store_true', help='stop when stdin closes (for a parent process)')
    a = ap.parse_args()
    ports = dict(common.PORTS)
    for p in a.port:
        k, v = p.split('=')
        ports[k] = int(v)
    names = [n for n in a.only.split(',') if n]
    for n in names:
        httpd = common.serve(MAKERS[n](os.path.abspath(a.data)), ports[n])
        common.ADDRESSES[n] = 'http://127.0.0.1:%d' % httpd.server_address[1]
        print(n, common.ADDRESSES[n], flush=True)
    print('ready', flush=True)
    if a.stdin:
        sys.stdin.read()
    else:
        while True:
            time.sleep(3600)


if __name__ == '__main__':
    main()
